/* A value could not be encoded. */
package unnamed;

public final class ValueEncodingException extends RuntimeException {
    public ValueEncodingException(String message) {
        super(message);
    }
}
