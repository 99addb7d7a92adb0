/* Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer: settles once, with a value or an exception. */
package unnamed;

public final class ResultSink {
    public Completer completer;
    public PendingRequest request;
    public Object tag;
    public boolean done;
    public Object value;
    public Throwable exception;

    /**
     * This only records the value. CallbackToFutureAdapter's Completer also completes its future,
     * but here the future in request is left untouched.
     */
    public synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        done = true;
        this.value = value;
        return true;
    }

    public synchronized boolean setException(Throwable exception) {
        if (done) {
            return false;
        }
        done = true;
        this.exception = exception;
        return true;
    }
}
