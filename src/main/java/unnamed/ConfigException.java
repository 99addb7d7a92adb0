package unnamed;

public final class ConfigException extends Exception {
    public final byte errorCode;

    public ConfigException(String str, int i) {
        super(str);
        ArgChecks.checkNotEmpty(str, "Provided message must not be empty.");
        this.errorCode = (byte)i;
    }

    public ConfigException(String str, Exception exception) {
        super(str, exception);
        ArgChecks.checkNotEmpty(str, "Provided message must not be empty.");
        this.errorCode = (byte)13;
    }
}
