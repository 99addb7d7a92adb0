/* A JSON node that holds one value. */
package unnamed;

public abstract class ScalarNode {
    public abstract String asText();

    public abstract void serialize(JsonOutput output, SerializationContext context);

    public abstract int nodeType();
}
