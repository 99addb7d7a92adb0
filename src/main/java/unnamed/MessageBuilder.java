/* Builds a message on a fresh instance of the default instance's class. */
package unnamed;

public class MessageBuilder {
    public final wf1 defaultInstance;
    public final wf1 instance;

    public MessageBuilder(wf1 defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = (wf1) defaultInstance.m(4, null);
    }

    // The kind byte tells the message types apart; the builder does not need it.
    public MessageBuilder(wf1 defaultInstance, byte kind) {
        this(defaultInstance);
    }
}
