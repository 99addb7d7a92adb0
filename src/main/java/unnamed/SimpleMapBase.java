/*
 * Array-backed map: keys and values sit in pairs in one array, in insertion order, with size pairs
 * in use. indexOf searches the values, as the values view asks for a value's slot.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public class SimpleMapBase<K, V> {
    /**
     * Pair i sits at slots 2i (key) and 2i + 1 (value); there is room for four pairs at first, and
     * the array doubles when it is full.
     */
    public Object[] array = new Object[8];
    public int size;

    public K keyAt(int index) {
        return (K) array[index << 1];
    }

    public V valueAt(int index) {
        return (V) array[(index << 1) + 1];
    }

    public V setValueAt(int index, V value) {
        V old = valueAt(index);
        array[(index << 1) + 1] = value;
        return old;
    }

    /**
     * A linear equals scan over the keys in use, null keys included; it returns -1 when the key is
     * absent, so each lookup costs O(size).
     */
    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(key, array[i << 1])) return i;
        }
        return -1;
    }

    public int indexOf(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(value, array[(i << 1) + 1])) return i;
        }
        return -1;
    }

    /**
     * An existing key keeps its slot and its old value is returned; a new key is appended and null
     * is returned. E.g. with four pairs in use, the fifth key first grows the array from 8 to 16
     * slots.
     */
    public V put(K key, V value) {
        int index = indexOfKey(key);
        if (index >= 0) return setValueAt(index, value);
        if (size << 1 == array.length) array = Arrays.copyOf(array, array.length << 1);
        array[size << 1] = key;
        array[(size << 1) + 1] = value;
        size++;
        return null;
    }

    public V removeAt(int index) {
        V old = valueAt(index);
        // Shifts every later pair down by one, keeping insertion order, and then nulls the freed
        // last pair so it holds no references.
        System.arraycopy(array, (index + 1) << 1, array, index << 1, (size - index - 1) << 1);
        size--;
        array[size << 1] = null;
        array[(size << 1) + 1] = null;
        return old;
    }

    public void clear() {
        // Keeps the array's current capacity; only the contents and size are reset.
        Arrays.fill(array, null);
        size = 0;
    }

    public boolean isEmpty() {
        return size <= 0;
    }
}
