/* Stand-in (compile only) for Camera2CameraControlImpl, as far as its executor. */
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerOwner {
    public Executor executor;
}
