/*
 * Implements a mutable set backed by two parallel arrays, holding each element's hash in hashes
 * and the element itself in values, with count slots in use. Lookups go through
 * ArraySetHelpers.indexOf, which returns a slot index when found and otherwise the bitwise
 * complement of an insertion point. Add uses that point to shift later slots right, and removeAt
 * shifts them left. After ArraySetHelpers.resize, callers copy entries from the saved old arrays
 * themselves. Count is compared before and after each resize or shift, and a mismatch throws
 * ConcurrentModificationException.
 */
package unnamed

import java.util.ConcurrentModificationException

class ArraySet(capacity: Int) : MutableSet<Any?> {
    /**
     * Zero or negative capacity starts from the shared empty arrays, so nothing is allocated until
     * the first add.
     */
    var hashes: IntArray = if (capacity > 0) IntArray(capacity) else EmptyArrays.EMPTY_HASHES

    var values: Array<Any?> = if (capacity > 0) arrayOfNulls(capacity) else EmptyArrays.EMPTY_VALUES

    var count = 0 // Actual number of elements in ArraySet.

    override val size: Int
        get() = count

    override fun toString(): String {
        if (isEmpty()) {
            return "{}"
        } else {
            // Reserves about 14 characters per element so the builder seldom has to grow.
            val expectedSize = count * 14
            val buffer = StringBuilder(expectedSize)

            buffer.append('{')
            val limit = count
            for (i in 0 until limit) {
                if (i > 0) {
                    buffer.append(", ")
                }
                val item = values[i]
                // Prints a placeholder when the set contains itself, which avoids endless
                // recursion through toString.
                if (item !== this) buffer.append(item) else buffer.append("(this Set)")
            }
            buffer.append('}')
            return buffer.toString()
        }
    }

    override fun add(element: Any?): Boolean {
        val oldSize = count
        // Null elements are stored with hash 0, the same value contains and remove use.
        val hash = if (element != null) element.hashCode() else 0
        var index = ArraySetHelpers.indexOf(this, element, hash)
        if (index >= 0) {
            return false
        }
        // A negative result is the complement of the insertion point; for example -3 becomes slot
        // 2.
        index = index.inv()
        // Growth starts at 4 slots, then goes to 8, then grows by half; a full set of 8 grows to
        // 12.
        if (oldSize >= hashes.size) {
            // Need to grow...
            // Pick an appropriate array size.
            val n = if (oldSize >= (BASE_SIZE * 2)) {
                (oldSize + (oldSize shr 1))
            } else if (oldSize >= BASE_SIZE) {
                (BASE_SIZE * 2)
            } else {
                BASE_SIZE
            }

            val ohashes = hashes
            val ovalues = values
            ArraySetHelpers.resize(this, n)

            // The resize must not change count; a change means another writer touched the set.
            if (oldSize != count) {
                throw ConcurrentModificationException()
            }

            // Copies the old entries into the new arrays, except when the replacement arrays are
            // empty.
            if (hashes.isNotEmpty()) {
                ohashes.copyInto(hashes, 0, 0, ohashes.size)
                ovalues.copyInto(values, 0, 0, ovalues.size)
            }

        }

        // Moves the entries from the insertion slot to the end up by one to open the slot.
        if (index < oldSize) {
            hashes.copyInto(
                hashes, index + 1,
                index, oldSize
            )
            values.copyInto(
                values, index + 1,
                index, oldSize
            )
        }

        if (oldSize == count && index < hashes.size) {
            hashes[index] = hash
            values[index] = element
            count++
            return true
        }

        throw ConcurrentModificationException()
    }

    override fun retainAll(elements: Collection<Any?>): Boolean {
        var changed = false

        // Walks backward so that removeAt shifting later entries left never skips an unvisited
        // one.
        for (i in count - 1 downTo 0) {
            if (elements.contains(values[i]).not()) {
                removeAt(i)
                changed = true
            }
        }

        return changed
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        var changed = false
        // Every element is removed even after the first success, so the result is true if any
        // removal happened.
        for (element in elements) {
            changed = changed or remove(element)
        }
        return changed
    }

    fun removeAt(index: Int): Any? {
        val oldSize = count
        val old = values[index]
        // Removing the last element goes through clear, which drops the arrays back to the shared
        // empty ones.
        if (oldSize <= 1) {
            // Now empty.
            clear()
        } else {
            val nSize = oldSize - 1
            // Shrinks only when capacity exceeds 8 and the old size is under a third of it. With
            // capacity 30 and 9 entries, the new capacity is 13; below 9 entries it is 8.
            if (hashes.size > (BASE_SIZE * 2) && oldSize < hashes.size / 3) {
                // Shrunk enough to reduce size of arrays.
                val n = if (oldSize > (BASE_SIZE * 2)) (oldSize + (oldSize shr 1)) else (BASE_SIZE * 2)

                val ohashes = hashes
                val ovalues = values
                ArraySetHelpers.resize(this, n)

                // The new arrays are filled from the old ones, skipping the removed slot.
                if (index > 0) {
                    ohashes.copyInto(hashes, 0, 0, index)
                    ovalues.copyInto(values, 0, 0, index)
                }
                if (index < nSize) {
                    ohashes.copyInto(hashes, index, index + 1, oldSize)
                    ovalues.copyInto(values, index, index + 1, oldSize)
                }
            } else {
                if (index < nSize) {
                    hashes.copyInto(
                        hashes, index, index + 1,
                        oldSize
                    )
                    values.copyInto(
                        values, index, index + 1,
                        oldSize
                    )
                }
                // Clears the vacated last slot so the array keeps no reference to the moved
                // element.
                values[nSize] = null
            }
            if (oldSize != count) {
                throw ConcurrentModificationException()
            }
            count = nSize
        }
        return old
    }

    override fun iterator() = ValuesIterator(this)

    override fun addAll(elements: Collection<Any?>): Boolean {
        // Pre-sizes for every incoming element, duplicates included, so the capacity can exceed
        // what is finally used.
        val newSize = count + elements.size
        val oldSize = count
        if (hashes.size < newSize) {
            val ohashes = hashes
            val ovalues = values
            ArraySetHelpers.resize(this, newSize)
            if (count > 0) {
                ohashes.copyInto(hashes, 0, 0, count)
                ovalues.copyInto(values, 0, 0, count)
            }
        }
        if (count != oldSize) {
            throw ConcurrentModificationException()
        }

        var added = false
        // Each element still goes through add, which rejects duplicates and keeps slots in order.
        for (element in elements) {
            added = added or add(element)
        }

        return added
    }


    override fun remove(element: Any?): Boolean {
        val hashCode = element?.hashCode() ?: 0
        val index = ArraySetHelpers.indexOf(this, element, hashCode)
        return if (index >= 0) {
            removeAt(index)
            true
        } else {
            false
        }
    }

    override fun isEmpty(): Boolean {
        return count <= 0
    }

    override fun containsAll(elements: Collection<Any?>): Boolean {
        for (element in elements) {
            if (!contains(element)) {
                return false
            }
        }
        return true
    }

    override fun clear() {
        if (count != 0) {
            hashes = EmptyArrays.EMPTY_HASHES
            values = EmptyArrays.EMPTY_VALUES
            count = 0
        }
        // Count is zero at this point in every case.
        if (count != 0) {
            throw ConcurrentModificationException()
        }
    }

    override fun contains(element: Any?): Boolean {
        return ArraySetHelpers.indexOf(this, element, element?.hashCode() ?: 0) >= 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is Set<*>) {
            if (count != other.size) {
                return false
            }

            // If the other set's contains throws a null pointer or class cast error, the sets
            // count as unequal rather than failing.
            try {
                for (i in 0 until count) {
                    val mine = values[i]
                    if ((other as Set<Any?>).contains(mine).not()) {
                        return false
                    }
                }
            } catch (e: NullPointerException) {
                return false
            } catch (e: ClassCastException) {
                return false
            }

            return true
        }

        return false
    }

    override fun hashCode(): Int {
        val result = 0
        // Sums the stored hashes, with 0 for null, which gives the element-hash sum that the Set
        // contract expects.
        return (0 until count).fold(result) { sum, index -> sum + hashes[index] }
    }

    fun <T> toArray(array: Array<T>): Array<T> {
        var result = array
        // An array that is too small is replaced by a new one of the same component type with
        // exactly count slots.
        if (result.size < count) {
            @Suppress("UNCHECKED_CAST")
            result = java.lang.reflect.Array.newInstance(array.javaClass.componentType, count) as Array<T>
        } else if (result.size > count) {
            // When the array is larger, the slot right after the last element is set to null to
            // mark the end.
            @Suppress("UNCHECKED_CAST")
            result[count] = null as T
        }
        @Suppress("UNCHECKED_CAST")
        values.copyInto(result as Array<Any?>, 0, 0, count)
        return result
    }

    fun toArray(): Array<Any?> {
        // Returns a new array of exactly count elements, never the backing array.
        return values.copyOfRange(0, count)
    }

    companion object {
        private const val BASE_SIZE = 4
    }
}
