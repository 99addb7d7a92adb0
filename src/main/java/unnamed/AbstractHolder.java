/*
 * Abstract base class that passes null for both arguments of its request parent's constructor.
 */
package unnamed;

public abstract class AbstractHolder extends AbstractRequest implements Disposable {
    protected AbstractHolder() {
        super(null, null);
    }
}
