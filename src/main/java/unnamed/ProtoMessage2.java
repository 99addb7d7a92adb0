/*
 * Message type holding a count, flag, text and level; one shared default instance is registered
 * with MessageBase at class load and is handed to the schema and builder that invokeMethod
 * returns.
 */
package unnamed;

public final class ProtoMessage2 extends MessageBase implements MessageMarker {
    private int bitField;
    private int count;
    private boolean flag;
    /**
     * Declared above the static block, so it is already built when registered.
     */
    private static final ProtoMessage2 DEFAULT_INSTANCE = new ProtoMessage2();
    private String text = "";
    private int level = 1;

    static {
        MessageBase.registerDefaultInstance(ProtoMessage2.class, DEFAULT_INSTANCE);
    }

    // Dispatches on the requested operation: memoized init flag, message info,
    // new instance, builder or default instance.
    @Override
    public final Object invokeMethod(int method, MessageBase other) {
        // Method 1 yields flag 1, 3 the schema, 4 a new message, 5 a builder, 6 the default; any
        // other value, 2 included, yields null.
        int index = method - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            return null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE, (byte) 19);
                }
                return new ProtoMessage2();
            }
            Object[] objects = {"", "", "", EnumValueVerifier.INSTANCE, "", ""};
            return new RawMessage(DEFAULT_INSTANCE,
                    "",
                    objects);
        }
        return (byte) 1;
    }
}
