/* Marks a DeferredValue whose value is not computed yet. */
package unnamed;

public enum UninitializedValue {
    INSTANCE
}
