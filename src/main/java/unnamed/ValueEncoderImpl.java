/* Writes each named value into values, in order. */
package unnamed;

import java.util.LinkedHashMap;

/**
 * Values land in insertion order; writing a field name twice replaces the earlier value but keeps
 * that name's first position in the map.
 */
public class ValueEncoderImpl implements EncoderContext {
    public final LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    @Override
    public void encodeObject(FieldName field, Object value, boolean nullable) {
        values.put(field.name, value);
    }

    @Override
    public void encodeInt(FieldName field, int value, boolean nullable) {
        values.put(field.name, value);
    }
}
