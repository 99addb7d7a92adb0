/* A frame the decoder cannot read, with its error code. */
package unnamed;

public final class ImageFormatException extends Exception {
    public final int code;

    public ImageFormatException(String message, int code) {
        super(message);
        this.code = code;
    }
}
