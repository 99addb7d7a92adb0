/*
 * A two-argument callback whose one method the implementers write as set, accept or fail. Each
 * name forwards to the next (set to accept, accept to fail), so a call reaches the method the class
 * wrote only when that method is the called one or comes after it; otherwise fail throws.
 */
package unnamed;

public interface SetterCallback {
    default void set(Object target, Object value) {
        accept(target, value);
    }

    default void accept(Object target, Object value) {
        fail(target, value);
    }

    default void fail(Object target, Object value) {
        throw new UnsupportedOperationException();
    }
}
