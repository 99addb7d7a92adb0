/* Stand-in for Guava's ImmediateFuture: a result that is already there. */
package unnamed;

public class ImmediateFuture implements TransformResult {
    public final Object value;

    public ImmediateFuture(Object value) {
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, java.util.concurrent.Executor executor) {
        executor.execute(listener);
    }
}
