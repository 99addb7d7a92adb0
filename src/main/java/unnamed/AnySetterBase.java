/*
 * A property that takes the (name, value) pairs a bean has no property for: the value is read with
 * valueDeserializer and handed to assign, which subclasses write.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;

import java.lang.reflect.InvocationTargetException;

public abstract class AnySetterBase {
    public final PropertyRef property;
    public final Key setter;
    public final JavaType scope;
    public final ValueType valueType;
    public final ValueDeserializer valueDeserializer;
    public final NullProvider nullProvider;

    public AnySetterBase(PropertyRef property, Key setter, JavaType scope, ValueType valueType,
            ValueDeserializer valueDeserializer, NullProvider nullProvider) {
        this.property = property;
        this.setter = setter;
        this.scope = scope;
        this.valueType = valueType;
        this.valueDeserializer = valueDeserializer;
        this.nullProvider = nullProvider;
    }

    public abstract AnySetterBase copyWith(ValueDeserializer valueDeserializer);

    public abstract void assign(Object instance, Object propName, Object value)
            throws IllegalAccessException, InvocationTargetException;

    public Object deserialize(JsonInput p, DeserContext ctxt) {
        return valueDeserializer.deserialize(p, ctxt);
    }

    public void deserializeAndSet(JsonInput p, DeserContext ctxt, Object instance, String propName) {
        try {
            assign(instance, propName, deserialize(p, ctxt));
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw ExceptionFactory.wrap(e);
        }
    }
}
