/* Stand-in for CameraX's OptionsBundle: options in insertion order, each with one value and its priority. */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ConfigSnapshot implements ConfigOptions {
    public static final ConfigSnapshot EMPTY = new ConfigSnapshot();
    /**
     * Kept in insertion order; CameraX's OptionsBundle keeps its options sorted by id, so
     * iteration order differs.
     */
    final Map<ConfigKey, Object> values = new LinkedHashMap<>();
    final Map<ConfigKey, OptionPriority> priorities = new LinkedHashMap<>();

    ConfigSnapshot() {
    }

    public static ConfigSnapshot copyOf(ConfigOptions source) {
        ConfigSnapshot copy = new ConfigSnapshot();
        for (Object key : source.keys()) {
            copy.values.put((ConfigKey) key, source.getValue((ConfigKey) key));
            copy.priorities.put((ConfigKey) key, source.getOptions((ConfigKey) key));
        }
        return copy;
    }

    @Override
    public boolean contains(ConfigKey configKey) {
        return values.containsKey(configKey);
    }

    @Override
    public void bindPolicy(OptionCallback callback) {
        for (ConfigKey key : values.keySet()) {
            if (!callback.onOption(key)) {
                return;
            }
        }
    }

    @Override
    public OptionPriority getOptions(ConfigKey configKey) {
        return priorities.get(configKey);
    }

    @Override
    public Object getOrDefault(ConfigKey configKey, Object obj) {
        return values.containsKey(configKey) ? values.get(configKey) : obj;
    }

    @Override
    public Set keys() {
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public Object getValue(ConfigKey configKey) {
        return values.get(configKey);
    }

    @Override
    public Set getAlternatives(ConfigKey configKey) {
        return priorities.containsKey(configKey) ? Collections.singleton(priorities.get(configKey)) : Collections.emptySet();
    }

    @Override
    public Object put(ConfigKey configKey, OptionPriority priority) {
        return priority == priorities.get(configKey) ? values.get(configKey) : null;
    }
}
