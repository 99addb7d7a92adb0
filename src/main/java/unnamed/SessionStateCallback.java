/*
 * Camera capture session callback whose configured and configure-failed handlers only reject a
 * null session with NullPointerException and otherwise do nothing.
 */
package unnamed;

import android.hardware.camera2.CameraCaptureSession;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback {
    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public void onConfigured(CameraCaptureSession cameraCaptureSession) {
        if (cameraCaptureSession == null) {
            throw new NullPointerException();
        }
    }

    @Override // android.hardware.camera2.CameraCaptureSession.StateCallback
    public void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        if (cameraCaptureSession == null) {
            throw new NullPointerException();
        }
    }
}
