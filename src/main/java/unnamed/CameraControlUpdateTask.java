/*
 * Runnable that installs a new result callback on a shared control state and, when that state is
 * attached, starts an asynchronous session-config update through the state's owner. A callback
 * that is still pending is failed with an UpdateException before it is replaced, so only one
 * caller waits at a time. The update is queued on the owner's executor as an ExecuteTask, and a
 * ResultListener is registered on the resulting request to run on the control's executor. The
 * variant byte picks a switch branch, and every branch runs the same steps.
 */
package unnamed;

public final class CameraControlUpdateTask implements Runnable {
    public final byte variant;
    public final ResultSink callback;
    public final ControlState state;

    public CameraControlUpdateTask(ControlState state, ResultSink callback, byte variant) {
        this.variant = variant;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ResultSink newCallback = this.callback;
        ControlState control = this.state;
        switch(this.variant) {
            case 0: {
                // The busy flag is set first and cleared only on the attached path below, so a
                // detached state stays marked as updating.
                control.updating = true;
                UpdateException updateException = new UpdateException("Camera2CameraControl was updated with new options.");
                // The earlier caller learns that its request was superseded instead of waiting
                // with no result.
                ResultSink previousCallback = control.pendingCallback;
                if(previousCallback != null) {
                    previousCallback.setException(updateException);
                    control.pendingCallback = null;
                }
                control.pendingCallback = newCallback;
                // When the state is detached, only the callback is stored and no update is
                // started.
                if(control.attached) {
                    ListenerOwner owner = control.owner;
                    ResultSink push = new ResultSink();
                    push.completer = new Completer();
                    PendingRequest request = new PendingRequest(push);
                    push.request = request;
                    // The tag holds ExceptionFactory.class until execute returns, and is replaced
                    // by the operation name only when scheduling did not throw.
                    push.tag = ExceptionFactory.class;
                    try {
                        owner.executor.execute(new ExecuteTask(owner, push, ((byte)2)));
                        push.tag = "updateSessionConfigAsync";
                    }
                    catch(Exception exception) {
                        // If the executor rejects the task, the request fails with that exception,
                        // so it is completed even though nothing was scheduled.
                        request.setException(exception);
                    }
                    // The listener is attached after scheduling, so it sees either the task's
                    // result or the rejection failure set above.
                    Wrappers.wrap(request).addListener(new ResultListener(control, ((byte)2)), control.executor);
                    control.updating = false;
                }
                return;
            }
            // Every variant other than 0 runs the same sequence as case 0.
            default: {
                control.updating = true;
                UpdateException updateException = new UpdateException("Camera2CameraControl was updated with new options.");
                ResultSink previousCallback = control.pendingCallback;
                if(previousCallback != null) {
                    previousCallback.setException(updateException);
                    control.pendingCallback = null;
                }
                control.pendingCallback = newCallback;
                if(control.attached) {
                    ListenerOwner owner = control.owner;
                    ResultSink push = new ResultSink();
                    push.completer = new Completer();
                    PendingRequest request = new PendingRequest(push);
                    push.request = request;
                    push.tag = ExceptionFactory.class;
                    try {
                        owner.executor.execute(new ExecuteTask(owner, push, ((byte)2)));
                        push.tag = "updateSessionConfigAsync";
                    }
                    catch(Exception exception) {
                        request.setException(exception);
                    }
                    Wrappers.wrap(request).addListener(new ResultListener(control, ((byte)2)), control.executor);
                    control.updating = false;
                }
            }
        }
    }
}
