package unnamed;

import java.io.Serializable;
import java.util.Collections;
import java.util.Set;

/**
 * Value class for {@code JsonIgnoreProperties}: which properties to ignore
 * and how the ignoral is applied.
 */
public final class IgnorePropertiesValue
    implements Serializable
{
    /**
     * Default value: ignores no properties, with merging enabled.
     */
    public final static IgnorePropertiesValue DEFAULT = new IgnorePropertiesValue(
            Collections.EMPTY_SET, false, false, false, true);

    /**
     * Set of names of properties to ignore
     */
    public final Set ignoredKeys;

    /**
     * Flag for whether properties not recognized as mapping to known property
     * should be ignored or not.
     */
    public final boolean ignoreUnknown;

    /**
     * Flag for whether getters of ignored properties can still be used.
     */
    public final boolean allowGetters;

    /**
     * Flag for whether setters of ignored properties can still be used.
     */
    public final boolean allowSetters;

    public final boolean merge;

    public IgnorePropertiesValue(Set ignoredKeys, boolean ignoreUnknown, boolean allowGetters, boolean allowSetters, boolean merge) {
        if (ignoredKeys == null)
            this.ignoredKeys = Collections.EMPTY_SET;
        else
            this.ignoredKeys = ignoredKeys;
        this.ignoreUnknown = ignoreUnknown;
        this.allowGetters = allowGetters;
        this.allowSetters = allowSetters;
        this.merge = merge;
    }

    public final boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null || o.getClass() != IgnorePropertiesValue.class)
            return false;
        IgnorePropertiesValue other = (IgnorePropertiesValue) o;
        return (ignoreUnknown == other.ignoreUnknown) &&
                (merge == other.merge) &&
                (allowGetters == other.allowGetters) &&
                (allowSetters == other.allowSetters) &&
                ignoredKeys.equals(other.ignoredKeys);
    }

    public final int hashCode() {
        return ignoredKeys.size() +
                (ignoreUnknown ? 1 : -3) +
                (allowGetters ? 3 : -7) +
                (allowSetters ? 7 : -11) +
                (merge ? 11 : -13);
    }

    public final String toString() {
        return String.format("JsonIgnoreProperties.Value(ignored=%s,ignoreUnknown=%s,allowGetters=%s,allowSetters=%s,merge=%s)",
                /*0*/ignoredKeys,
                /*1*/ignoreUnknown,
                /*2*/allowGetters,
                /*3*/allowSetters,
                /*4*/merge);
    }
}
