/*
 * Key object whose equality and hash depend only on the wrapped int.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class IntKey {
    public final int value;

    public IntKey(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof IntKey)) {
            return false;
        }
        IntKey key = (IntKey) other;
        // Besides matching value, both Objects.equals calls must return true; neither call takes
        // any input from either key.
        if (this.value == key.value && Objects.equals(null, null) && Objects.equals(null, null)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int value = this.value;
        // Hashes the fixed array {value, false, null, null}, so two keys with the same value
        // always hash alike.
        return Arrays.hashCode(new Object[]{value, false, null, null});
    }
}
