/* Stand-in (compile only) for CameraX's CameraCaptureResult. */
package unnamed;

public interface CameraCaptureResult {
}
