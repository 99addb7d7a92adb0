/* Stand-in for CameraX's CameraManagerCompat base implementation: holds the platform CameraManager, untyped. */
package unnamed;

import android.content.Context;

import java.util.Set;

public abstract class CameraInfoBase {
    public final Object cameraManager;
    public final CameraContext cameraContext;

    public CameraInfoBase(Context context, CameraContext cameraContext) {
        this.cameraManager = context.getSystemService(Context.CAMERA_SERVICE);
        this.cameraContext = cameraContext;
    }

    public abstract Set getConcurrentCameraIds() throws CameraAccessError;
}
