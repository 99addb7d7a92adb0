/*
 * Receives a capture's outcome through onSuccess or onFailure, each given a CaptureResult2.
 */
package unnamed;

public interface CaptureCallback {

    void onSuccess(CaptureResult2 captureResult2);

    void onFailure(CaptureResult2 captureResult2);
}
