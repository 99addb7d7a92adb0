/*
 * Checked exception that carries a byte error code and requires a non-empty message. The
 * constructor that takes a cause fixes the code at 13; the other narrows the given int to a byte,
 * so 300 becomes 44.
 */
package unnamed;

public final class ConfigException extends Exception {
    public final byte errorCode;

    public ConfigException(String message, int errorCode) {
        super(message);
        Checks.checkArgument("Provided message must not be empty.", message != null && !message.isEmpty());
        this.errorCode = (byte)errorCode;
    }

    public ConfigException(String message, Exception exception) {
        super(message, exception);
        Checks.checkArgument("Provided message must not be empty.", message != null && !message.isEmpty());
        this.errorCode = (byte)13;
    }
}
