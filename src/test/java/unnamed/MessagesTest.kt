/*
 * Covers message classes driven through MessageBase's integer-keyed invokeMethod, Jackson-style
 * value helpers, an any-setter property, a request base with a fallback, a map stack, a
 * single-value encoder context and a set of guard singletons. Bean and Request are local fixtures:
 * Bean gives reflection real fields and methods, and Request pins every request member except the
 * fallback.
 */
package unnamed

import com.fasterxml.jackson.databind.JsonMappingException
import com.fasterxml.jackson.databind.node.IntNode
import com.fasterxml.jackson.databind.node.ObjectNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class MessagesTest {
    /**
     * extra is the ObjectNode target, other holds a String to provoke the type error, and put
     * records setter calls.
     */
    class Bean {
        @JvmField var extra: ObjectNode? = null
        @JvmField var other: Any? = "x"
        val seen = HashMap<String, Any?>()
        fun put(key: String, value: Any?) { seen[key] = value }
    }

    /**
     * Every member returns null or false except getFallback, so hasResult and hasSecondary depend
     * on the fallback alone.
     */
    class Request(private val found: FallbackResult?) : BaseRequest() {
        override fun getOwner(): MemberKey? = null
        override fun getKind(): com.fasterxml.jackson.databind.JavaType? = null
        override fun getVisibility(): LogLevel = LogLevel.DEFAULT
        override fun getPrimary(): FieldInfo? = null
        override fun iterator(): MutableIterator<Any?>? = null
        override fun getFallback(): FallbackResult? = found
        override fun getFirstCandidate(): MethodCandidate? = null
        override fun getMemberType(): TypeDescriptor? = null
        override fun getDeclaringClass(): Class<*>? = null
        override fun getSecondCandidate(): MethodCandidate? = null
        override fun isAbstract() = false
        override fun isFinal() = false
        override fun matches(request: MemberKey?) = false
        override fun isVarargs() = false
    }

    @Test fun messagesDispatchThroughMessageBase() {
        for (type in listOf(DefaultMessage::class.java, ProtoMessage::class.java, ProtoMessage3::class.java,
                ProtoMessage2::class.java, SettingsMessage::class.java, ToolInspectionMessage::class.java)) {
            // Each default instance returns itself for code 6 and, for code 3, a RawMessage that
            // points back at it. Its builder makes a new instance of the exact class.
            val default = MessageBase.getDefaultInstance(type)
            assertSame(default, default.invokeMethod(6, null))
            assertSame(default, (default.invokeMethod(3, null) as RawMessage).defaultInstance)
            val built = default.createBuilder().instance
            assertEquals(type, built.javaClass)
            assertNotSame(default, built)
        }
        assertEquals(2.toByte(), MessageBase.getDefaultInstance(SettingsMessage::class.java).invokeMethod(1, null))
        assertTrue(SettingsMessage.newBuilder() is SettingsMessageBuilder)
    }

    @Test fun jacksonLikeValues() {
        val node = ByteArrayNode(byteArrayOf(1, 2, 3))
        // asText is the Base64 of the bytes, so 1, 2, 3 gives "AQID", and equality compares
        // contents.
        assertEquals("AQID", node.asText())
        assertEquals(node, ByteArrayNode(byteArrayOf(1, 2, 3)))
        assertEquals("com.fasterxml.jackson.datatype/jackson-datatype-json-org/2.15.3", JsonOrgVersion.VERSION.toFullString())
        assertEquals(-10, IgnorePropertiesValue.DEFAULT.hashCode())
        assertTrue(FeatureNameSet.INSTANCE.names.contains("javax.sql.DataSource"))
    }

    @Test fun anySetterFillsNodeOrCallsSetter() {
        val bean = Bean()
        val field = FallbackResult(Bean::class.java.getField("extra"))
        val toNode = AnySetterProperty(null, field, null, null, null, null, 0)
        // extra starts out null, yet two assignments leave one node holding both properties.
        toNode.assign(bean, "a", IntNode.valueOf(1))
        toNode.assign(bean, "b", IntNode.valueOf(2))
        assertEquals("""{"a":1,"b":2}""", bean.extra.toString())
        val wrong = AnySetterProperty(PropertyRef(NamedDefinition("other")), FallbackResult(Bean::class.java.getField("other")),
                null, null, null, null, 0)
        val e = assertThrows(JsonMappingException::class.java) { wrong.assign(bean, "a", IntNode.valueOf(1)) }
        // When the field holds something other than an ObjectNode, the assignment fails with a
        // message naming the property and the actual class.
        assertTrue(e.message!!.startsWith("Value \"any-setter\" 'other' not `ObjectNode` but `java.lang.String`"))
        val five = object : ValueDeserializer() { override fun deserialize(p: JsonInput?, ctxt: DeserContext?): Any = 5 }
        val setter = MethodCandidate(Bean::class.java.getMethod("put", String::class.java, Any::class.java))
        // copyWith installs the stub deserializer, which ignores its null parser and context and
        // returns 5. The method variant then passes the key and that value to put.
        AnySetterProperty(null, setter, null, null, null, null, 1).copyWith(five).deserializeAndSet(null, null, bean, "k")
        assertEquals(5, bean.seen["k"])
    }

    @Test fun baseRequestFallsBack() {
        val fallback = FallbackResult(Bean::class.java.getField("extra"))
        val found = Request(fallback)
        assertTrue(found.hasResult() && found.hasSecondary())
        // getPrimary is null, so primaryResult is the fallback object itself.
        assertSame(fallback, found.primaryResult)
        val none = Request(null)
        assertTrue(!none.hasResult() && !none.hasSecondary())
    }

    @Test fun mapStackWritesToTopEntry() {
        val map = HashMap<Any, Any>()
        val stack = ObjectMapStack(Any::class.java, map)
        stack.put("a", 1)
        val entry = ObjectEntry()
        stack.entries.add(entry)
        // While no entry has been pushed, put writes to the base map; once an entry is added,
        // writes go to the top entry instead.
        stack.put("b", 2)
        assertEquals(mapOf("a" to 1), map)
        assertEquals(mapOf("b" to 2), entry.values)
    }

    @Test fun singleValueContextTakesOneValue() {
        val values = ValueEncoderImpl()
        val context = SingleValueEncoderContext(values, 0)
        context.fieldName = FieldName("f")
        context.encodeBoolean(true)
        // ValueEncoderImpl stores true as 1, and a second value through the same context is
        // rejected; ObjectValueEncoder stores the string unchanged.
        assertEquals(mapOf("f" to 1), values.values)
        val e = assertThrows(ValueEncodingException::class.java) { context.encodeString("s") }
        assertEquals("Cannot encode a second value in the ValueEncoderContext", e.message)
        val objects = ObjectValueEncoder()
        SingleValueEncoderContext(objects, 1).apply { fieldName = FieldName("g") }.encodeString("s")
        assertEquals(mapOf("g" to "s"), objects.values)
    }

    @Test fun guardsLoadAndEveryCallbackNameThrows() {
        for (name in ("BareClassGuard SimpleClassGuard NestedClassGuard DeeplyNestedClassGuard ViewTypeGuard ViewTypeGuardAlt " +
                "FeatureRegistrarTwo FeatureRegistrarThree FeatureRegistrarTen UnsupportedSetterHolder FailingAcceptor " +
                "FailingConsumer ThrowingAcceptor InstanceHolder InstanceHolder2 InstanceHolder3 InstanceHolder4 " +
                "ThrowingHandlerBasic ThrowingHandlerSingle ThrowingHandlerPair ThrowingHandlerNested").split(" ")) {
            val type = Class.forName("unnamed.$name")
            // Each guard is its class's public static field of its own type. set must throw with
            // the passed value as the message, and the class name labels any failing assertion.
            val guard = type.fields.first { it.type == type }.get(null) as SetterCallback
            val e = assertThrows(RuntimeException::class.java) { guard.set("v", null) }
            assertEquals(name, "v", e.message)
        }
    }
}
