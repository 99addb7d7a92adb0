/* Stand-in for CameraX's unsupported-configuration exception. */
package unnamed;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
