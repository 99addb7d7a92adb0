/* Stand-in for Guava's Futures: wrap is immediateFuture; transformAsync of an immediate future. */
package unnamed;

public final class Wrappers {
    public static Result2 wrap(Object value) {
        return new Result2(value);
    }

    public static TransformResult transformAsync(TransformResult input, Transformer function, java.util.concurrent.Executor executor) {
        return function.apply(((Result2) input).value);
    }
}
