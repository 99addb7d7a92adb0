/*
 * Message with two int fields whose presence is tracked as bits in bitField0. A single default
 * instance is registered when the class loads and acts as the prototype that builders and new
 * instances come from.
 */
package unnamed;

public final class SettingsMessage extends ProtoMessageBase implements ProtoMessageType {
    private static final SettingsMessage DEFAULT_INSTANCE = new SettingsMessage();
    private int bitField0;
    private int first;
    private int second;
    private byte memoizedIsInitialized = 2;

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * method minus 1 selects the operation: 0 returns memoizedIsInitialized, 2 returns a
     * RawMessage, 3 a new empty message, 4 a new builder and 5 the default instance. Any other
     * value, such as 1 or 6, stores 0 for a null message and otherwise 1, then returns null. For
     * example, method 5 gives operation 4 and returns a builder.
     */
    public final Object dynamicMethod(int method, ProtoMessageBase message) {
        int operation = method - 1;
        if (operation == 0) {
            return Byte.valueOf(this.memoizedIsInitialized);
        }
        if (!(operation == 2)) {
            if (operation != 3) {
                if (operation != 4) {
                    if (operation != 5) {
                        this.memoizedIsInitialized = message == null ? (byte) 0 : 1;
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new SettingsMessageBuilder(DEFAULT_INSTANCE);
            }
            return new SettingsMessage();
        }
        Object[] objects = {"", "", ""};
        return new RawMessage(DEFAULT_INSTANCE, "", objects);
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }

    static {
        ProtoMessageBase.registerDefaultInstance(SettingsMessage.class, DEFAULT_INSTANCE);
    }

    public static void setFirst(SettingsMessage message, int value) {
        // Bit 1 marks first as set. setSecond uses bit 2, so setting both fields gives bitField0
        // == 3.
        message.bitField0 |= 1;
        message.first = value;
    }

    public static void setSecond(SettingsMessage message, int value) {
        message.bitField0 |= 2;
        message.second = value;
    }
}
