package unnamed;

public final class ConfigException extends Exception {
    public final byte errorCode;

    public ConfigException(String str, int i) {
        super(str);
        Checks.checkArgument("Provided message must not be empty.", str != null && !str.isEmpty());
        this.errorCode = (byte)i;
    }

    public ConfigException(String str, Exception exception) {
        super(str, exception);
        Checks.checkArgument("Provided message must not be empty.", str != null && !str.isEmpty());
        this.errorCode = (byte)13;
    }
}
