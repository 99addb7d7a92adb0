/*
 * Abstract base; both constructors, no-argument and int, have empty bodies.
 */
package unnamed;

public abstract class AbstractBase2 {
    public AbstractBase2() {
    }

    public AbstractBase2(int i) {
    }
}
