/*
 * Callbacks with no-op defaults, so implementers override only what they need.
 */
package unnamed;

public interface ValueListener {
    default void notifyInt(int n) {
    }

    default void notifyIndexValue(int index, float value) {
    }

    default void notifyIndex(int index) {
    }
}
