package unnamed;

public final class ProtoMessage extends ProtoMessageBase implements ProtoMessageContract {
    private static final ProtoMessage DEFAULT_INSTANCE = new ProtoMessage();
    private int bitField0;
    private PrimaryPart field1;
    private SecondaryPart field2;
    private TertiaryPart field3;

    static {
        ProtoMessageBase.registerDefault(ProtoMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase other) {
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] array0 = {"", "", "", ""};
                return new RawMessage(ProtoMessage.DEFAULT_INSTANCE, "", array0);
            }
            case 3: {
                return new ProtoMessage();
            }
            case 4: {
                return new MessageBuilder(ProtoMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder)ProtoMessage.DEFAULT_INSTANCE.createBuilder();
    }

    public static void setField1(ProtoMessage message, PrimaryPart value) {
        message.field1 = value;
        message.bitField0 |= 1;
    }

    public static void setField2(ProtoMessage message, SecondaryPart value) {
        message.field2 = value;
        message.bitField0 |= 2;
    }
}
