/*
 * An AppException subtype that carries only a message string.
 */
package unnamed;

public final class InspectionException extends AppException {
    public InspectionException(String message) {
        super(message);
    }
}
