/* Base of the app's own exceptions. */
package unnamed;

public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
