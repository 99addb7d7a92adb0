/* A field that a property reads and writes by reflection. */
package unnamed;

import java.lang.reflect.Field;

public class FallbackResult implements Key {
    public final Field field;

    public FallbackResult(Field field) {
        this.field = field;
    }

    public Object getValue(Object instance) throws IllegalAccessException {
        return field.get(instance);
    }

    public void setValue(Object instance, Object value) throws IllegalAccessException {
        field.set(instance, value);
    }
}
