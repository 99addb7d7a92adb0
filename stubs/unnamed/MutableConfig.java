/* Stand-in for CameraX's MutableOptionsBundle: a ConfigSnapshot whose options are set in place. */
package unnamed;

public final class MutableConfig extends ConfigSnapshot {
    public static MutableConfig create() {
        return new MutableConfig();
    }

    public static MutableConfig from(ConfigOptions source) {
        MutableConfig config = new MutableConfig();
        for (Object key : source.keys()) {
            config.insertOption((ConfigKey) key, source.getOptions((ConfigKey) key), source.getValue((ConfigKey) key));
        }
        return config;
    }

    public void insertOption(ConfigKey key, Object value) {
        insertOption(key, OptionPriority.OPTIONAL, value);
    }

    /**
     * Overwrites outright, unlike CameraX, which can reject conflicting priorities for one option.
     */
    public void insertOption(ConfigKey key, OptionPriority priority, Object value) {
        values.put(key, value);
        priorities.put(key, priority);
    }
}
