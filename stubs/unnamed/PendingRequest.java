/* Stand-in for androidx.concurrent's SafeFuture, the future a CallbackToFutureAdapter completer settles (PreviewView's TextureViewImpl keeps one). */
package unnamed;

public class PendingRequest {
    public ResultSink sink;

    public PendingRequest(ResultSink sink) {
        this.sink = sink;
    }

    public boolean setException(Throwable exception) {
        return sink.setException(exception);
    }
}
