/* The builder of SettingsMessage. */
package unnamed;

/**
 * Adds nothing to MessageBuilder; the default instance passes straight to it.
 */
public final class SettingsMessageBuilder extends MessageBuilder {
    public SettingsMessageBuilder(MessageBase defaultInstance) {
        super(defaultInstance);
    }
}
