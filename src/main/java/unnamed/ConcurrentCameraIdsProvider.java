/*
 * Reports the sets of camera ids that can be opened concurrently by asking the platform
 * CameraManager, turning its CameraAccessException into CameraAccessError.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import java.util.Set;

public final class ConcurrentCameraIdsProvider extends CameraInfoBase {
    public ConcurrentCameraIdsProvider(
            Context context,
            CameraContext cameraContext
    ) {
        super(context, cameraContext);
    }

    @Override
    public final Set getConcurrentCameraIds() throws CameraAccessError {
        try {
            // cameraManager is held untyped by the base class and cast here;
            // getConcurrentCameraIds needs API level 30 or higher.
            return ((CameraManager) this.cameraManager).getConcurrentCameraIds();
        } catch (CameraAccessException e) {
            throw new CameraAccessError(e);
        }
    }
}
