/* Stand-in for Guava's Futures: wrap is immediateFuture; transformAsync of an immediate future. */
package unnamed;

public final class Wrappers {
    public static ImmediateFuture wrap(Object value) {
        return new ImmediateFuture(value);
    }

    public static TransformResult transformAsync(TransformResult input, Transformer function, java.util.concurrent.Executor executor) {
        return function.apply(((ImmediateFuture) input).value);
    }
}
