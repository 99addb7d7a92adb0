/* Lookup and storage helpers of ArraySet, whose hashes are kept sorted. */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class ArraySetHelpers {
    private ArraySetHelpers() {
    }

    // The slot of key, or the complement of where it would be inserted.
    public static int indexOf(ArraySet set, Object key, int hash) {
        int n = set.getCount();
        int[] hashes = set.getHashes();
        Object[] values = set.getValues();
        int index = Arrays.binarySearch(hashes, 0, n, hash);
        if (index < 0) return index;
        if (Objects.equals(key, values[index])) return index;
        // Equal hashes sit side by side; search the run both ways.
        int end = index + 1;
        for (; end < n && hashes[end] == hash; end++) {
            if (Objects.equals(key, values[end])) return end;
        }
        for (int i = index - 1; i >= 0 && hashes[i] == hash; i--) {
            if (Objects.equals(key, values[i])) return i;
        }
        return ~end;
    }

    // Fresh arrays of n slots; the caller copies the entries over.
    public static void resize(ArraySet set, int n) {
        set.setHashes(new int[n]);
        set.setValues(new Object[n]);
    }
}
