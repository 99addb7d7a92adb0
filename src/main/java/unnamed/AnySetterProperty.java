/*
 * Handles an any-setter property whose mode is chosen by a kind byte. With kind 0, each unknown
 * property is deserialized by valueDeserializer into a JsonNode. That node is then put, under the
 * property's name, into an ObjectNode that is read and written through the setter as a
 * FallbackResult and created on first use. With any other kind, deserialization goes to the
 * superclass, and assign calls the setter's method reflectively with the name and the value.
 */
package unnamed;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.util.ClassUtil;

import java.lang.reflect.InvocationTargetException;

public final class AnySetterProperty
    extends AnySetterBase
{
    private final byte kind;
    
    public AnySetterProperty(PropertyRef property, Key setter, JavaType scope,
            ValueType valueType, ValueDeserializer valueDeserializer, 
            NullProvider nullProvider, byte kind) {
        super(property, setter, scope, valueType, valueDeserializer, nullProvider);
        this.kind = kind;
    }

    @Override
    public AnySetterBase copyWith(ValueDeserializer newDeser) {
        // Kind 0 returns this same object and ignores newDeser; every other kind yields a new copy
        // that uses newDeser, with kind forced to 1.
        switch (kind) {
            case 0:
                return this;
            default:
            return new AnySetterProperty(
            		property, setter, scope, valueType, newDeser, nullProvider, (byte) 1);
        }
    }

    @Override
    public void assign(
        Object instance, Object propName, Object value) throws IllegalAccessException,
            InvocationTargetException
    {
        // Kind 0 expects a String name and a JsonNode value; other types fail with
        // ClassCastException at the casts.
        if (kind == 0) {
            setAnySetterValue(instance, (String) propName, (JsonNode) value);
            return;
        }
        ((MethodCandidate) setter).method.invoke(instance, new Object[] { propName, value });
    }
    
    /*
    /**********************************************************
    /* Deserialization
    /**********************************************************
     */

    @Override
    public Object deserialize(JsonInput p, DeserContext ctxt) {
        switch (kind) {
            case 0:

                return valueDeserializer.deserialize(p, ctxt);
            default:
                return super.deserialize(p, ctxt);
        }
    }
    
    @Override
    public final void deserializeAndSet(
        JsonInput p, DeserContext ctxt, Object instance, String propName)
    {
        switch (kind) {
            case 0:
                // Deserializing and storing happen in one step here; the deserialized result must
                // be a JsonNode or the cast fails.
                setAnySetterValue(instance, propName, (JsonNode) valueDeserializer.deserialize(p, ctxt));
                return;
            default:
                super.deserializeAndSet(p, ctxt, instance, propName);
        }
    }
    
    /*
    /**********************************************************
    /* Helper methods
    /**********************************************************
     */

    public final void setAnySetterValue(Object instance, String propName, JsonNode value)
    {
        try {
            FallbackResult field = (FallbackResult) setter;
            Object result = field.getValue(instance);
            ObjectNode node;
            // The first value creates an empty ObjectNode and writes it back through the setter,
            // so later properties go into the same node.
            if (result == null) {
                node = new ObjectNode(JsonNodeFactory.instance);
                field.setValue(instance, node);
            } else {
                // A field that already holds anything other than an ObjectNode fails with a
                // JsonMappingException naming the property and the class it holds.
                if (!(result instanceof ObjectNode)) {
                    throw new JsonMappingException(null,
                            Errors.concat("Value \"any-setter\" '",
                                    ((NamedDefinition) property.definition).name, "' not `ObjectNode` but ",
                                    ClassUtil.nameOf(result.getClass())));
                }
                node = (ObjectNode) result;
            }
            // A repeated property name replaces the earlier value in the node.
            node.put(propName, value);
        } catch (Throwable oops) {
            // Every failure, checked or unchecked, leaves through rethrow unwrapped.
            throw rethrow(oops);
        }
    }

    /**
     * The cast to T is unchecked and erased, so the compiler allows throwing any Throwable without
     * a throws clause. The RuntimeException return type only lets callers write throw
     * rethrow(...); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable throwable) throws T {
        throw (T) throwable;
    }
}
