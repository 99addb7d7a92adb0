/*
 * Tests helpers whose failure paths log to the DebugLog tag instead of throwing. logged() reads
 * those messages back through ShadowLog, so each test can pin both the return value and the exact
 * message.
 */
package unnamed

import android.util.Rational
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggedPathsTest {
    private fun logged() = ShadowLog.getLogsForTag("DebugLog").map { it.msg }

    @Test fun keyComparatorModes() {
        // Mode 0 sorts ascending by the key function's result and mode 1 sorts descending. With
        // mode 2 and a Rational key, elements are ordered by value: 4/3, 3/2, 16/9.
        val length = { s: Any? -> (s as String).length }
        val words = listOf("ccc", "a", "bb")
        @Suppress("UNCHECKED_CAST")
        fun sort(items: List<Any>, key: Any, mode: Int) = items.sortedWith(KeyComparator(key, mode.toByte()) as Comparator<Any>)
        assertEquals(listOf("a", "bb", "ccc"), sort(words, length, 0))
        assertEquals(listOf("ccc", "bb", "a"), sort(words, length, 1))
        assertEquals(listOf(Rational(4, 3), Rational(3, 2), Rational(16, 9)),
            sort(listOf(Rational(16, 9), Rational(3, 2), Rational(4, 3)), Rational(4, 3), 2))
    }

    @Test fun hashTableTablesAndUnlinking() {
        // The table's element type widens with its size, and 3, which is not a power of two, gives
        // null plus one log line.
        assertTrue(HashTableSupport.createTable(4) is ByteArray)
        assertTrue(HashTableSupport.createTable(512) is ShortArray)
        assertTrue(HashTableSupport.createTable(131072) is IntArray)
        assertNull(HashTableSupport.createTable(3))
        assertEquals(listOf("must be power of 2 between 2^1 and 2^30: 3"), logged())
        val table = HashTableSupport.createTable(4)!!
        // 200 reads back as 200 from a byte table, so getAt treats entries as unsigned.
        HashTableSupport.setAt(table, 1, 200)
        assertEquals(200, HashTableSupport.getAt(1, table))
        HashTableSupport.setAt(table, 1, 0)
        val keys = arrayOf<Any?>("a", "b")
        val entries = IntArray(2)
        // Each entry keeps the hash bits above the mask plus the previous bucket head. The bucket
        // then points at i + 1, so 0 means empty.
        for (i in keys.indices) {
            val hash = HashSmearing.smear(keys[i])
            entries[i] = (hash and 3.inv()) or HashTableSupport.getAt(hash and 3, table)
            HashTableSupport.setAt(table, hash and 3, i + 1)
        }
        fun find(k: String) = HashTableSupport.find(k, null, 3, table, entries, keys, null)
        // find returns the key's index and unlinks the entry, so a second find of "b" gives -1.
        assertEquals(listOf(1, -1, 0, -1), listOf(find("b"), find("b"), find("a"), find("z")))
    }

    @Test fun arrayMapViews() {
        val map = ArrayMapBase<String, Int, Any>()
        map.put("k1", 10); map.put("k2", 20); map.put("k3", 10)
        val values = map.values()
        assertArrayEquals(arrayOf<Any>(10, 20, 10), values.toArray())
        assertTrue(values.contains(20))
        val entries = map.entryIterator()
        entries.next()
        val entry = entries.next()!!
        assertEquals("k2=20", entry.toString())
        entry.setValue(21)
        assertEquals(21, map.valueAt(1))
        entries.next()
        assertNull(entries.next())
        assertEquals(listOf("no such element"), logged())
        // removeAll on the values view drops both entries that hold 10, which leaves k2 alone at
        // index 0.
        assertTrue(values.removeAll(listOf(10)))
        assertEquals(listOf(1, "k2"), listOf(map.size, map.keyAt(0)))
    }
}
