/*
 * A generated message with three optional part fields, two of which have static setters that also
 * set a presence bit in bitField0. dynamicMethod answers the base class's numbered requests, and
 * the default instance registered at class load backs the builder and the message info.
 */
package unnamed;

public final class ProtoMessage3 extends ProtoMessageBase implements ProtoMessageContract {
    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();
    private int bitField0;
    private PrimaryPart field1;
    private SecondaryPart field2;
    private TertiaryPart field3;

    static {
        ProtoMessageBase.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int method, ProtoMessageBase other) {
        // The switch is on method - 1: method 1 gives the flag 1, method 3 the message info,
        // method 4 a new instance, method 5 a builder and method 6 the default instance. Method 2
        // and any other number fall to null.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] array0 = {"", "", "", ""};
                return new RawMessage(ProtoMessage3.DEFAULT_INSTANCE, "", array0);
            }
            case 3: {
                return new ProtoMessage3();
            }
            case 4: {
                return new MessageBuilder(ProtoMessage3.DEFAULT_INSTANCE);
            }
            case 5: {
                return ProtoMessage3.DEFAULT_INSTANCE;
            }
            default: {
                return null;
            }
        }
    }

    public static MessageBuilder newBuilder() {
        return ProtoMessage3.DEFAULT_INSTANCE.createBuilder();
    }

    public static void setField1(ProtoMessage3 message, PrimaryPart value) {
        message.field1 = value;
        // Bit 1 marks field1 as present, and setField2 uses bit 2, so a message with both set has
        // bitField0 equal to 3.
        message.bitField0 |= 1;
    }

    public static void setField2(ProtoMessage3 message, SecondaryPart value) {
        message.field2 = value;
        message.bitField0 |= 2;
    }
}
