/*
 * Static helpers for a compact hash index. The bucket table's element width follows its capacity,
 * and chain links are packed into an int array. Table slots hold an entry index plus one, so zero
 * means empty. getAt and setAt hide the element width, and find walks a chain and unlinks the
 * match.
 */
package unnamed;

public abstract class HashTableSupport {
    public static Object createTable(int capacity) {
        // Example: 256 gives byte[], 512 and 65536 give short[], and 131072 gives int[]; 300 or 1
        // fail the power-of-two check and return null after the error is reported.
        if (capacity >= 2 && capacity <= 1073741824 && Integer.highestOneBit(capacity) == capacity) {
            if (capacity <= 256) {
                return new byte[capacity];
            }
            if (capacity <= 65536) {
                return new short[capacity];
            }
            return new int[capacity];
        }
        DebugLog.reportError(Errors.formatMessage(capacity, "must be power of 2 between 2^1 and 2^30: "));
        return null;
    }

    public static void setAt(Object table, int slot, int index) {
        if (table instanceof byte[]) {
            ((byte[]) table)[slot] = (byte) index;
        } else if (table instanceof short[]) {
            ((short[]) table)[slot] = (short) index;
        } else {
            ((int[]) table)[slot] = index;
        }
    }

    public static int getAt(int slot, Object table) {
        if (table instanceof byte[]) {
            // The mask undoes sign extension, so a stored 255 reads back as 255 and not -1.
            return ((byte[]) table)[slot] & 255;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[slot] & 65535;
        }
        return ((int[]) table)[slot];
    }

    // Unlinks the matching entry from its bucket chain and returns its index, or -1 if absent.
    public static int find(Object key, Object value, int mask, Object table, int[] hashCodeAndNextDelta, Object[] keys, Object[] values) {
        int hash = HashSmearing.smear(key);
        int tableIndex = hash & mask;
        int next = getAt(tableIndex, table);
        if (next == 0) {
            return -1;
        }
        // Each link word keeps the hash bits above mask and the next entry-plus-one below it; with
        // mask 7 and hash 0x2B the bucket is 3 and the compared high part is 0x28.
        int hashCode = (~mask) & hash;
        int lastIndex = -1;
        while (true) {
            int index = next - 1;
            int hashCodeAndNext = hashCodeAndNextDelta[index];
            next = hashCodeAndNext & mask;
            // A null values array matches on the key alone.
            if ((hashCodeAndNext & (~mask)) == hashCode && java.util.Objects.equals(key, keys[index]) && (values == null || java.util.Objects.equals(value, values[index]))) {
                if (lastIndex == -1) {
                    setAt(table, tableIndex, next);
                } else {
                    // Only the predecessor's low link bits change, and its stored hash bits are
                    // kept.
                    hashCodeAndNextDelta[lastIndex] = (hashCodeAndNextDelta[lastIndex] & (~mask)) | (next & mask);
                }
                return index;
            }
            if (next == 0) {
                return -1;
            }
            lastIndex = index;
        }
    }
}
