/* Stand-in for Guava's Futures: wrap is immediateFuture. */
package unnamed;

public final class Wrappers {
    public static Result2 wrap(Object value) {
        return new Result2(value);
    }
}
