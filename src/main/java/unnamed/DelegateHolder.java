/*
 * Wraps a DelegateTarget in a public final field set once by the constructor.
 */
package unnamed;

public final class DelegateHolder {
    public final DelegateTarget delegate;
    public DelegateHolder(DelegateTarget del) {
        this.delegate = del;
    }
}
