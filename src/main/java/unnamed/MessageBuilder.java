/* Builds a message on a fresh instance of the default instance's class. */
package unnamed;

public class MessageBuilder {
    public final MessageBase defaultInstance;
    public final MessageBase instance;

    public MessageBuilder(MessageBase defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (MessageBase) defaultInstance.invokeMethod(4, null);
    }

    // The kind byte tells the message types apart; the builder does not need it.
    public MessageBuilder(MessageBase defaultInstance, byte kind) {
        this(defaultInstance);
    }
}
