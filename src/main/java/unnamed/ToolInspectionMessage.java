/*
 * A lite message type with a shared default instance that is created and registered when the class
 * is initialized. dispatch answers numbered requests from the LiteMessage base by returning a
 * marker byte, a descriptor built from the default instance and an object table, a new empty
 * message, a builder, or the default instance itself.
 */
package unnamed;

public final class ToolInspectionMessage extends LiteMessage implements MessageContract {
    private static final ToolInspectionMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int status_;
    private IntValueList items_ = IntValueArrayList.EMPTY;
    private int selected_ = -1;
    private NestedMessage config_;
    private String name_ = "";
    private int mode_;
    private int flags_;
    private ValueList values_ = ValueArrayList.EMPTY;
    private String label_ = "";
    private int count_;

    @Override // unnamed.LiteMessage
    public final Object dispatch(int method, LiteMessage other) {
        // The switch is offset by one: method 1 returns byte 1, 3 the RawMessage, 4 a new message,
        // 5 a builder and 6 the default instance, while 2 and every other value return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessage(DEFAULT_INSTANCE, "", new Object[]{"", "", EnumVerifiers.FIRST, "", EntryMessage.class, "", "", "", "", EnumVerifiers.SECOND, "", EnumVerifiers.THIRD, "", "", "", EnumVerifiers.FOURTH});
            case 3:
                return new ToolInspectionMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE, (byte) 24);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        // The default instance must exist before dispatch runs, because the descriptor, builder
        // and default-instance requests all read it.
        ToolInspectionMessage toolInspectionMessage = new ToolInspectionMessage();
        DEFAULT_INSTANCE = toolInspectionMessage;
        LiteMessage.registerDefaultInstance(ToolInspectionMessage.class, toolInspectionMessage);
    }
}
