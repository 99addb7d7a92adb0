/* A property definition with its name. */
package unnamed;

public class NamedDefinition {
    public final String name;

    public NamedDefinition(String name) {
        this.name = name;
    }
}
