/*
 * Message type with one shared default instance, registered with GeneratedMessage during class
 * initialization. Its dispatch method answers numbered requests with that instance, new instances,
 * a builder or a RawMessage.
 */
package unnamed;

public final class DefaultMessage extends
        GeneratedMessage implements
        MessageLite {

    private int bitField0;

    private int limit = 100;
    private int firstValue;
    private int thirdValue;

    private static final DefaultMessage DEFAULT_INSTANCE;
    static {
        DefaultMessage defaultInstance = new DefaultMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(
                DefaultMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatch(
            int method, GeneratedMessage other) {
        // Cases are offset by one: method 1 returns byte 1, 2 breaks to return null, 3 returns a
        // RawMessage over the default instance, 4 a new empty message, 5 a MessageBuilder, 6 the
        // default instance, and any other number returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
                break;
            case 2:
                Object[] objects = new Object[] {
                        "", "",
                        EnumVerifiers.DEFAULT, "",
                        ""
                };
                String info = "";
                return new RawMessage(
                        DEFAULT_INSTANCE, info, objects);
            case 3:
                return new DefaultMessage();
            case 4:
                return new MessageBuilder(DEFAULT_INSTANCE, (byte) 28);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
        return null;
    }


}
