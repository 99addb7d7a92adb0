/*
 * Walks the entries of an ArrayMapBase by index and returns itself as each entry, so key, value,
 * setValue, equals and hashCode read the map at the current index. The retained flag is set by
 * next and cleared by remove. While it is false, the entry accessors log through DebugLog and
 * return null, false or zero instead of failing.
 */
package unnamed

@Suppress("UNCHECKED_CAST")
class ArrayMapEntryIterator<K, V>(val map: ArrayMapBase<K, V, *>) :
    MutableIterator<MutableMap.MutableEntry<K, V>?>, MutableMap.MutableEntry<K, V> {
    /**
     * Starts at -1 so that the first next moves to index 0.
     */
    public var index: Int = -1
    /**
     * Snapshot of the last valid index taken at construction; only this iterator's remove lowers
     * it.
     */
    public var lastIndex: Int = map.size - 1
    public var retained: Boolean = false

    public override fun hasNext(): Boolean = index < lastIndex

    public override fun next(): MutableMap.MutableEntry<K, V>? {
        return if (hasNext()) {
            index++
            retained = true
            this
        } else {
            // Past the end it logs and returns null instead of throwing NoSuchElementException.
            DebugLog.noSuchElement()
            null
        }
    }

    public override fun remove() {
        if (!retained) {
            throw IllegalStateException()
        }
        map.removeAt(index)
        // With entries a, b, c, removing b at index 1 sets index back to 0, so the next call reads
        // index 1 again; lastIndex drops from 2 to 1 to match the smaller map.
        index--
        lastIndex--
        retained = false
    }

    public override fun setValue(newValue: V): V = if (retained) {
        map.setValueAt(index, newValue)
    } else {
        DebugLog.unsupported("This container does not support retaining Map.Entry objects")
        null as V
    }

    public override fun equals(other: Any?): Boolean {
        if (!retained) {
            DebugLog.unsupported("This container does not support retaining Map.Entry objects")
            return false
        }
        return other is Map.Entry<*, *> && other.key == map.keyAt(index) && other.value == map.valueAt(index)
    }

    public override val key: K
        get() = if (!retained) {
            DebugLog.unsupported("This container does not support retaining Map.Entry objects")
            null as K
        } else {
            map.keyAt(index)
        }

    public override val value: V
        get() = if (!retained) {
            DebugLog.unsupported("This container does not support retaining Map.Entry objects")
            null as V
        } else {
            map.valueAt(index)
        }

    public override fun hashCode(): Int {
        if (!retained) {
            DebugLog.unsupported("This container does not support retaining Map.Entry objects")
            return 0
        }
        val k: K = map.keyAt(index)
        val v: V = map.valueAt(index)
        // Follows the Map.Entry hash rule, key hash xor value hash, with a null key or value
        // counting as 0.
        return (k?.hashCode() ?: 0) xor (v?.hashCode() ?: 0)
    }

    /**
     * Goes through the key and value getters, so a non-retained entry logs twice and prints
     * null=null.
     */
    public override fun toString(): String = "$key=$value"
}
