/* Stand-in (compile only) for a CameraX capture session that tracks its registrations. */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class CameraCaptureSession2 {
    public final Object lock = new Object();
    public final Set sessions = new LinkedHashSet();

    public abstract void detach(SessionHolder holder);
}
