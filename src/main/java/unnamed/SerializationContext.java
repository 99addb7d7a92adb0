/* What nodes are serialized with: the configuration's settings, among them the Base64 style. */
package unnamed;

public class SerializationContext {
    public static final class Settings {
        public final Base64Style base64Style;

        public Settings(Base64Style base64Style) {
            this.base64Style = base64Style;
        }
    }

    public static final class Config {
        public final Settings settings;

        public Config(Settings settings) {
            this.settings = settings;
        }
    }

    public final Config config;

    public SerializationContext(Config config) {
        this.config = config;
    }
}
