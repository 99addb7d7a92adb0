/* Stand-in for Camera2CameraControl's listener on a finished session update: completes the in-flight update. */
package unnamed;

public final class ResultListener implements Runnable {
    public final ControlState state;
    public final byte kind;

    public ResultListener(ControlState state, byte kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (state.pendingCallback != null) {
            state.pendingCallback.set(null);
            state.pendingCallback = null;
        }
    }
}
