/* Stand-in for Guava's ImmediateFuture: a result that is already there. */
package unnamed;

public class Result2 implements TransformResult {
    public final Object value;

    public Result2(Object value) {
        this.value = value;
    }

    @Override
    public void addListener(Runnable listener, java.util.concurrent.Executor executor) {
        executor.execute(listener);
    }
}
