/*
 * Abstract base class with a no-argument constructor and an int constructor that ignores its
 * argument.
 */
package unnamed;

public abstract class AbstractBase {
    public AbstractBase() {

    }

    public AbstractBase(int i) {
    }
}
