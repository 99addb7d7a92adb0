/* A property with its definition. */
package unnamed;

public class PropertyRef {
    public final Object definition;

    public PropertyRef(Object definition) {
        this.definition = definition;
    }
}
