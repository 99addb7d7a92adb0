/*
 * The array map with its views: values() and entryIterator() read and write the map by index. The
 * third type parameter is only carried (callers write ArrayMapBase<K, V, *>).
 */
package unnamed;

public class ArrayMapBase<K, V, E> extends SimpleMapBase<K, V> {
    public ValuesCollection values() {
        return new ValuesCollection(this);
    }

    public ArrayMapEntryIterator<K, V> entryIterator() {
        return new ArrayMapEntryIterator<>(this);
    }
}
