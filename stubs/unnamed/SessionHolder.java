/* Stand-in (compile only) for a CameraX session registration: its callbacks, resource and owning session. */
package unnamed;

import java.util.List;

public abstract class SessionHolder {
    public final Object lock = new Object();
    public List callbacks;
    public SessionResource resource;
    public CameraCaptureSession2 session;
}
