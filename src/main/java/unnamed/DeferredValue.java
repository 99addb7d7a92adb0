/*
 * Computes a value once, on the first request, and caches it. getValue first compares the volatile
 * field with the UninitializedValue marker without locking. If the value is not there yet, it
 * checks again under the instance lock before it calls the initializer.
 */
package unnamed;

import java.io.Serializable;

import kotlin.jvm.functions.Function0;

public final class DeferredValue implements Serializable{
    public Function0 initializer;
    public volatile Object value;
    public final Object lock;

    public DeferredValue(Function0 initializer) {
        this.initializer = initializer;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    public final Object getValue() {
        Object result;
        Object current = this.value;
        UninitializedValue marker = UninitializedValue.INSTANCE;
        if (current != marker) {
            return current;
        }
        synchronized (this.lock) {
            result = this.value;
            // Checking again stops a thread that waited for the lock from running the initializer
            // a second time.
            if (result == marker) {
                Function0 init = this.initializer;
                // Throws NullPointerException if the initializer is null.
                init.getClass();
                result = init.invoke();
                this.value = result;
                // Clearing the initializer after the value is stored releases whatever it
                // references; later calls return at the unlocked check.
                this.initializer = null;
            }
        }
        return result;
    }

    @Override
    public final String toString() {
        // Reads the field directly, so printing never starts initialization.
        if (this.value != UninitializedValue.INSTANCE) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }
}
