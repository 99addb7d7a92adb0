/*
 * A task that reports a timeout for a future to a callback. call builds a TimeoutException that
 * names the future and the limit, then returns whatever callback.setException returns.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

public final class TimeoutCallable implements Callable {
   public final ResultSink callback;
   public final ImmediateFuture future;
   public final long timeoutMillis;

   public TimeoutCallable(ResultSink callback, ImmediateFuture future, long timeoutMillis) {
      this.callback = callback;
      this.future = future;
      this.timeoutMillis = timeoutMillis;
   }

   @Override
   public final Object call() {
      // With timeoutMillis 5000 the message ends "is not done within 5000 ms.".
      TimeoutException exception = new TimeoutException("Future[" + this.future + "] is not done within " + this.timeoutMillis + " ms.");
      return this.callback.setException(exception);
   }
}
