/* Stand-in for CameraX's CameraAccessExceptionCompat. */
package unnamed;

import android.hardware.camera2.CameraAccessException;

public final class CameraAccessError extends Exception {
    /**
     * Keeps only the cause, not CameraX's reason code.
     */
    public CameraAccessError(CameraAccessException cause) {
        super(cause);
    }
}
