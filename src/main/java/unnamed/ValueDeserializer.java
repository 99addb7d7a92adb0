/* Reads one value from the input. */
package unnamed;

public abstract class ValueDeserializer {
    public abstract Object deserialize(JsonInput p, DeserContext ctxt);
}
