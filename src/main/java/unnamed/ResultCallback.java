/*
 * Forwards the outcome of an asynchronous call to a ResultSink, with kind choosing how. Kind 0
 * treats the result as a list and hands the sink a new ArrayList copy, and it turns any failure
 * other than a timeout into an empty list. Other kinds pass results and failures through
 * unchanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

public final class ResultCallback implements MenuListener {
    public final byte kind;
    public final ResultSink callback;
    public ResultCallback(ResultSink callback, byte kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0:
                List<Object> ans = (List<Object>) result;
                // Called only so that a null list fails with NullPointerException before the copy.
                ans.getClass();
                callback.set(new ArrayList<>(ans));
                break;
            default:
                // If the sink throws while taking the result, the error is reported to the same
                // sink through setException.
                try {
                    callback.set(result);
                } catch (Throwable t) {
                    callback.setException(t);
                }
        }
    }

    @Override
    public final void onFailure(Throwable t) {
        switch (kind) {
            case 0:
                // In kind 0, only timeouts surface as errors; every other failure yields an empty
                // list.
                if (t instanceof TimeoutException) {
                    callback.setException(t);
                } else {
                    callback.set(Collections.emptyList());
                }
                break;
            default:
                callback.setException(t);
                break;
        }
    }
}
