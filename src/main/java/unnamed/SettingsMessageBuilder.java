/* The builder of SettingsMessage. */
package unnamed;

public final class SettingsMessageBuilder extends MessageBuilder {
    public SettingsMessageBuilder(wf1 defaultInstance) {
        super(defaultInstance);
    }
}
