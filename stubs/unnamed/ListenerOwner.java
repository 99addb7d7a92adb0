/* Stand-in (compile only) for Camera2CameraControlImpl: its executor, video and repeating state, activation and use count. */
package unnamed;

import java.util.concurrent.Executor;

public abstract class ListenerOwner {
    public Executor executor;
    public Object videoControl;
    public RepeatingState repeatingState;

    public abstract void setActive(boolean active);

    public abstract void setEnabled(boolean enabled);

    public abstract void flush();
}
