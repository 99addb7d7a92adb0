/* Stand-in (compile only) for CameraX's UseCase: the capture type its config names (null when none). */
package unnamed;

public abstract class PlaceholderForExtensions {
    public CaptureType captureType;
}
