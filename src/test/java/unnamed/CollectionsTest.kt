/*
 * Checks small utility types, from a sun-time calculator and a UTF-8 codec to a hash-ordered array
 * set, list views, iterators and a type-keyed lookup map, by calling each one directly and
 * asserting exact outputs. Every test builds its own instances, so nothing carries from one test
 * to the next. fails is the one shared helper: it hands back a block's exception so its type and
 * message can be inspected.
 */
package unnamed

import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.ser.std.NullSerializer
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer
import com.fasterxml.jackson.databind.type.TypeFactory
import com.fasterxml.jackson.databind.util.TypeKey
import org.junit.Assert.*
import org.junit.Test

class CollectionsTest {
    /**
     * The reified E lets the as? check run at runtime. If block returns normally, the
     * AssertionError thrown inside the try is caught as well and rethrown unless it is an E, so
     * the test then fails with "no exception".
     */
    private inline fun <reified E : Throwable> fails(block: () -> Unit): E =
        try { block(); throw AssertionError("no exception") } catch (e: Throwable) { e as? E ?: throw e }

    /**
     * At latitude 78.22 neither time exists, so both come back as -1, and only isNight tells the
     * two polar cases apart.
     */
    @Test fun sunTimesAreCivilTwilightAndPolarCasesGiveMinusOne() {
        val s = SunTimesCalculator()
        s.computeSunTimes(1718971200000L, 52.52, 13.405)
        assertEquals(1718934852069.0, s.sunriseMillis.toDouble(), 1000.0)
        assertEquals(1719001498921.0, s.sunsetMillis.toDouble(), 1000.0)
        assertFalse(s.isNight)
        s.computeSunTimes(1718971200000L, 78.22, 15.65)
        assertEquals(listOf(-1L, -1L, false), listOf(s.sunriseMillis, s.sunsetMillis, s.isNight))
        s.computeSunTimes(1703160000000L, 78.22, 15.65)
        assertEquals(listOf(-1L, -1L, true), listOf(s.sunriseMillis, s.sunsetMillis, s.isNight))
    }

    @Test fun utf8LengthEncodeAndPartialStates() {
        // h, l, l and o take 1 byte each, é takes 2 and € takes 3, giving 9; a surrogate pair
        // counts as one 4-byte sequence, so "a" plus the pair gives 1 + 4 = 5.
        assertEquals(9, Utf8Codec.utf8Length("héllo€"))
        assertEquals(5, Utf8Codec.utf8Length("a\uD83D\uDE00"))
        fails<UnpairedSurrogateException> { Utf8Codec.utf8Length("a\uD83Db") }
        val out = ByteArray(10)
        assertEquals(6, Utf8Codec.encodeUtf8Into("hé€", out, 0, 10))
        assertArrayEquals("hé€".toByteArray(), out.copyOf(6))
        // The first € fills bytes 0 to 2; the second would start at byte 3 of the 4-byte buffer,
        // and the message names that byte position.
        assertEquals("Failed writing € at index 3",
            fails<ArrayIndexOutOfBoundsException> { Utf8Codec.encodeUtf8Into("€€", ByteArray(4), 0, 4) }.message)
        val partial = byteArrayOf(0xE2.toByte(), 0x82.toByte())
        // Two buffered bytes pack into one state: the signed lead byte -30 xor the signed second
        // byte -126 shifted left by 8 gives 32226. With only the lead byte the state is -30, and
        // 0xF5, which cannot start a sequence, gives -1.
        assertEquals(32226, Utf8Codec.checkPartialUtf8(partial, 1, 2))
        assertEquals(-30, Utf8Codec.checkPartialUtf8(partial, 1, 1))
        assertEquals(-1, Utf8Codec.incompleteStateFor(0xF5.toByte().toInt(), 0x80.toByte().toInt()))
    }

    @Test fun arraySetKeepsHashOrderGrowsAndShrinks() {
        // Elements are ordered by hash, null (0), "a" (97), "b" (98), whatever the insertion
        // order. A repeated add returns false, and the set's hash is the sum, 195.
        val set = ArraySet(0)
        assertEquals(listOf(true, true, false, true), listOf("b", "a", "b", null).map { set.add(it) })
        assertEquals("{null, a, b}", set.toString())
        assertEquals(195, set.hashCode())
        assertTrue(set == setOf("a", "b", null))
        val it = set.iterator(); it.next(); it.remove()
        assertEquals("{a, b}", set.toString())
        val big = ArraySet(0)
        // The hashes array holds 4 slots for up to four elements, 8 from the fifth and 12 at the
        // ninth; removing 9 down to 3 shrinks it only back to 8.
        assertEquals(listOf(4, 4, 4, 4, 8, 8, 8, 8, 12), (1..9).map { big.add(it); big.hashes.size })
        (9 downTo 3).forEach { big.remove(it) }
        assertEquals(listOf(2, 8), listOf(big.size, big.hashes.size))
    }

    @Test fun setOperatorsKeepReceiverOrder() {
        // The receiver's order comes first, then new elements in argument order; duplicates such
        // as the second 1 are dropped.
        assertEquals(listOf(1, 3), (setOf(1, 2, 3) - listOf(2)).toList())
        assertEquals(listOf(1, 2, 3), (setOf(1, 2) + listOf(2, 3)).toList())
        assertEquals(listOf(3, 1, 2), (setOf(3, 1) + 2).toList())
        assertEquals(listOf(1, 3), (setOf(1, 2, 3) - 2).toList())
        assertEquals(listOf(2), (setOf(1, 2, 3) - sequenceOf(1, 3)).toList())
        assertEquals(listOf(1, 5), (setOf(1) + arrayOf(5, 1)).toList())
    }

    @Test fun regexSplitHonoursLimit() {
        // Limit 2 leaves the text after the first match unsplit, limit 1 yields the whole input,
        // and limit 0 keeps the trailing empty piece.
        fun split(s: String, limit: Int) = sequence { regexSplit(Regex(","), s, limit) }.toList()
        assertEquals(listOf("a", "b,c"), split("a,b,c", 2))
        assertEquals(listOf("a", "b", ""), split("a,b,", 0))
        assertEquals(listOf("a,b,c"), split("a,b,c", 1))
    }

    @Test fun sequenceHelpers() {
        // runningFlatMap folds from the first element, 1, then 1 + 2, then 3 + 3; pairwiseFlatMap
        // joins neighbours, 1 + 2 and 2 + 3.
        assertEquals(listOf(1, 3, 6), sequenceOf(1, 2, 3).runningFlatMap { a, b -> a + b }.toList())
        assertEquals(listOf(3, 5), sequenceOf(1, 2, 3).pairwiseFlatMap { a, b -> a + b }.toList())
        assertEquals(listOf(7), sequenceOf(7).flatMapIndexed { _, v -> v }.toList())
        fails<NullPointerException> { sequenceOf(7, 8).flatMapIndexed { _, v -> v }.toList() }
        // collectLambda yields the lambda's sequence only when the source is empty.
        assertEquals(listOf<Any?>(1, 2), sequence { collectLambda(emptySequence()) { sequenceOf(1, 2) } }.toList())
        assertEquals(listOf<Any?>(5), sequence { collectLambda(sequenceOf(5)) { sequenceOf(1, 2) } }.toList())
    }

    @Test fun deferredValueInitializesOnce() {
        var calls = 0
        // After the first getValue the initializer is set to null, so the lambda runs once and
        // toString switches from the placeholder to the value.
        val d = DeferredValue { calls++; "v1" }
        assertEquals("Lazy value not initialized yet.", d.toString())
        assertEquals(listOf("v1", "v1"), listOf(d.getValue(), d.getValue()))
        assertEquals(1, calls)
        assertNull(d.initializer)
        assertEquals("v1", d.toString())
    }

    @Test fun intKeyEqualsAndHashesByValue() {
        assertEquals(IntKey(5), IntKey(5))
        assertNotEquals(IntKey(5), IntKey(6))
        assertEquals(listOf(2261233, 2112278), listOf(IntKey(5).hashCode(), IntKey(0).hashCode()))
    }

    @Test fun reversedListIsALiveView() {
        val base = mutableListOf<Any?>(1, 2, 3)
        // View index i maps to base index size - 1 - i: inserting at view index 0 appends 4 to
        // base, and removing view index 1 of [4, 3, 2, 1] removes base index 2, the 3.
        val view = ReversedList(base)
        view.add(0, 4)
        assertEquals(listOf(listOf(4, 3, 2, 1), listOf(1, 2, 3, 4)), listOf(view.toList(), base))
        view.removeAt(1)
        assertEquals(listOf(listOf(4, 2, 1), listOf(1, 2, 4)), listOf(view.toList(), base))
        val li = view.listIterator(1)
        assertEquals(listOf(2, 1), listOf(li.next(), li.next()))
    }

    @Test fun treeNodeIteratorWalksBothWaysAndSkipsRemoved() {
        // The third argument sets the direction: 1 follows next from a to c, 0 follows previous
        // back, and the end node is included.
        val (a, b, c) = listOf("a", "b", "c").mapIndexed { i, k -> LinkedEntry(k, i + 1) }
        a.next = b; b.previous = a; b.next = c; c.previous = b
        fun walk(i: TreeNodeIterator) = generateSequence { if (i.hasNext()) i.next().toString() else null }.toList()
        assertEquals(listOf("a=1", "b=2", "c=3"), walk(TreeNodeIterator(a, c, 1)))
        assertEquals(listOf("c=3", "b=2", "a=1"), walk(TreeNodeIterator(c, a, 0)))
        val i = TreeNodeIterator(a, c, 1)
        i.next()
        // Removing b, the node after the one just returned, moves the iterator past it.
        i.nodeRemoved(b)
        assertEquals(listOf("c=3"), walk(i))
    }

    @Test fun slicedIterableSkipsTakesReversesThenDrops() {
        // From 1, 2, 3, 2, 4: offset 1 with limit 3 takes 2, 3, 2, which reversal leaves unchanged
        // and duplicate removal cuts to 2, 3. A limit past the end returns everything.
        val src = object : SourceIterable { override fun iterator(): MutableIterator<Any?> = mutableListOf<Any?>(1, 2, 3, 2, 4).iterator() }
        fun slice(o: Int, l: Int, r: Boolean, d: Boolean) = SlicedIterable(src, o, l, r, d).iterator().asSequence().toList()
        assertEquals(listOf(2, 3), slice(1, 2, false, false))
        assertEquals(listOf(2, 3), slice(1, 3, true, true))
        assertEquals(listOf(1, 2, 3, 2, 4), slice(0, 9, false, false))
    }

    @Test fun typeMapLooksUpUntypedEntriesOnly() {
        val h1 = ToStringSerializer.instance
        val stringType = TypeFactory.defaultInstance().constructType(String::class.java)
        val entries = linkedMapOf<Any, Any>(TypeKey(String::class.java, false) to h1,
            TypeKey(Integer::class.java, true) to NullSerializer.instance, TypeKey(stringType, false) to h1)
        // Class and type lookups see only entries whose flag is false, so the Integer entry,
        // stored with true, is not found.
        val map = TypeMap(TypeMapSource(EntryMap(entries)))
        assertSame(h1, map.forClass(String::class.java))
        assertNull(map.forClass(Integer::class.java))
        assertSame(h1, map.forInfo(stringType))
        // Three entries give a mask of 7, and forty entries, keyed by int array classes of 1 to 40
        // dimensions, give 127.
        assertEquals(7, map.mask)
        assertEquals(127, TypeMap(TypeMapSource(EntryMap((1..40).associate { TypeKey(java.lang.reflect.Array.newInstance(Int::class.java, *IntArray(it)).javaClass, false) to h1 }))).mask)
    }

    @Test fun suppressedReflectionAddsSuppressed() {
        val t1 = Throwable(); val t2 = Throwable()
        SuppressedReflection.addSuppressed!!.invoke(t1, t2)
        assertArrayEquals(arrayOf(t2), t1.suppressed)
    }

    @Test fun stringBuilderHelpers() {
        val arr = CharArray(6)
        // The arguments are destination, destination offset, source start and source end: chars 0
        // to 3 of "hello" land at indexes 1 to 3.
        StringBuilder("hello").toCharArray(arr, 1, 0, 3)
        assertEquals("\u0000hel\u0000\u0000", String(arr))
        assertEquals("", StringBuilder("abc").clear().toString())
        assertEquals("a" + System.lineSeparator(), StringBuilder("a").appendln().toString())
    }

    @Test fun immutableObjectArrayReadsItsPrefix() {
        // Only the first two backing elements are visible, so index 2 is out of range and copyInto
        // copies 2.
        val list = ImmutableObjectArray(arrayOf("x", "y", null), 2)
        assertEquals(listOf(2, "y"), listOf(list.size, list[1]))
        fails<IndexOutOfBoundsException> { list[2] }
        val dst = arrayOfNulls<Any>(3)
        assertEquals(2, list.copyInto(dst))
        assertArrayEquals(arrayOf("x", "y", null), dst)
    }

    @Test fun configExceptionCodesAndEmptyMessage() {
        assertEquals(5.toByte(), ConfigException("x", 5).errorCode)
        assertEquals(13.toByte(), ConfigException("x", Exception()).errorCode)
        assertEquals("Provided message must not be empty.", fails<IllegalArgumentException> { ConfigException("", 1) }.message)
    }

    @Test fun zeroContextKindsAndAccessors() {
        assertEquals(listOf("EmptyCoroutineContext", 0, 0), listOf(ZeroContext.EMPTY_TWO.toString(), ZeroContext.EMPTY_TWO.hashCode(), ZeroContext.EMPTY_ZERO.size()))
        val config = ObjectMapper().serializationConfig
        val ctor = StringBuilder::class.java.getConstructor()
        val method = StringBuilder::class.java.getMethod("length")
        assertSame(ctor, (ZeroContext.createAccessor(config, ConstructorCandidate(ctor)) as ReflectAccessor).member)
        assertSame(method, (ZeroContext.createAccessor(config, MethodCandidate(method)) as ReflectAccessor).member)
    }
}
