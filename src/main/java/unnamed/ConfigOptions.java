/*
 * A keyed option store with a priority per entry, plus static helpers that merge two stores into a
 * snapshot. merge starts from a copy of the second store. For every key of the first store, it
 * then writes that key through mergeInto, so entries from the first store override the second.
 * Resolution selectors are the exception: they are combined field by field instead of replaced
 * whole.
 */
package unnamed;

import java.util.Objects;
import java.util.Set;

public interface ConfigOptions {
    boolean contains(ConfigKey configKey);

    void bindPolicy(OptionCallback callback);

    OptionPriority getOptions(ConfigKey configKey);

    Object getOrDefault(ConfigKey configKey, Object defaultValue);

    Set keys();

    Object getValue(ConfigKey configKey);

    Set getAlternatives(ConfigKey configKey);

    Object put(ConfigKey configKey, OptionPriority priority);

    // Copies the option from sourceStore; for size selectors, missing parts are taken from fallbackStore.
    public static void mergeInto(MutableConfig mutableConfig, ConfigOptions fallbackStore, ConfigOptions sourceStore, ConfigKey configKey) {
        if (Objects.equals(configKey, OutputConfig.RESOLUTION_SELECTOR)) {
            // The selector is read from the source store and the fallback from the other store.
            // Either may be null because getOrDefault is given null as its default, and the
            // fallback also when there is no other store.
            SizeSelector selector = (SizeSelector) sourceStore.getOrDefault(configKey, null);
            SizeSelector fallback = fallbackStore == null ? null : (SizeSelector) fallbackStore.getOrDefault(configKey, null);
            OptionPriority options = sourceStore.getOptions(configKey);
            // With no source selector, the fallback is used as is. When both exist, each null
            // strategy in the source is filled from the fallback. For example, a source holding
            // only an aspect strategy keeps that and takes the fallback's size strategy.
            if (selector == null) {
                selector = fallback;
            } else if (fallback != null) {
                AspectStrategy fallbackAspect = fallback.aspectStrategy;
                SizeStrategy fallbackSize = fallback.sizeStrategy;
                AspectStrategy aspect = selector.aspectStrategy;
                if (aspect == null) {
                    aspect = fallbackAspect;
                }
                SizeStrategy size = selector.sizeStrategy;
                if (size == null) {
                    size = fallbackSize;
                }
                selector = new SizeSelector(aspect, size);
            }
            // The stored priority is always the source store's, even when the fallback selector is
            // the one inserted.
            mutableConfig.insertOption(configKey, options, selector);
            return;
        }
        // Any other key copies the source store's value and priority unchanged.
        mutableConfig.insertOption(configKey, sourceStore.getOptions(configKey), sourceStore.getValue(configKey));
    }

    static ConfigSnapshot merge(ConfigOptions overridingStore, ConfigOptions baseStore) {
        MutableConfig merged;
        // EMPTY is returned only when both stores are null. A null second store starts from an
        // empty mutable config, and a null first store leaves the copy of the second as it is.
        if (overridingStore != null || baseStore != null) {
            if (baseStore != null) {
                merged = MutableConfig.from(baseStore);
            } else {
                merged = MutableConfig.create();
            }
            if (overridingStore != null) {
                Set<ConfigKey> keys = overridingStore.keys();
                for (ConfigKey configKey : keys) {
                    mergeInto(merged, baseStore, overridingStore, configKey);
                }
            }
            return ConfigSnapshot.copyOf(merged);
        }
        return ConfigSnapshot.EMPTY;
    }
}
