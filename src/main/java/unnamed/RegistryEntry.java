/* A descriptor leaf: one int. */
package unnamed;

public class RegistryEntry extends IntConstant {
    public RegistryEntry(int value) {
        super(value);
    }
}
