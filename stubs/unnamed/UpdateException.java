/* Stand-in for CameraX's CameraControl.OperationCanceledException. */
package unnamed;

public final class UpdateException extends Exception {
    public UpdateException(String message) {
        super(message);
    }
}
