/* Stand-in (compile only) for Camera2CameraControl's state: the in-flight completer and whether the camera is attached. */
package unnamed;

import java.util.concurrent.Executor;

public final class ControlState {
    public boolean updating;
    public boolean attached;
    public ResultSink pendingCallback;
    public ListenerOwner owner;
    public Executor executor;
}
