/* Stand-in (compile only) for Guava's ListenableFuture, as Transformer (AsyncFunction) returns it. */
package unnamed;

public interface TransformResult {
    void addListener(Runnable listener, java.util.concurrent.Executor executor);
}
