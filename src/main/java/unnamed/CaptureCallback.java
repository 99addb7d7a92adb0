/*
 * Receives a capture's outcome through onSuccess or onFailure, each given a CameraCaptureResult.
 */
package unnamed;

public interface CaptureCallback {

    void onSuccess(CameraCaptureResult result);

    void onFailure(CameraCaptureResult result);
}
