/* Stand-in for CameraX's Config.Option: a config key, compared by identity. */
package unnamed;

public final class ConfigKey {
    public final String id;

    public ConfigKey(String id) {
        this.id = id;
    }

    public ConfigKey(String id, Class<?> valueClass, Object token) {
        this(id);
    }

    @Override
    public String toString() {
        return id;
    }
}
