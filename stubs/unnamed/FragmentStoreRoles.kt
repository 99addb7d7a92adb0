/*
 * Stand-ins (compile only) for the library roles FragmentStore, QueuedInput and ScheduledTask also
 * carry: emoji2's MetadataRepo, androidx.fragment's FragmentStore, the ViewModelProvider,
 * appcompat's action-mode callback wrapper, a datatransport provider and a navigationevent-like
 * input dispatcher. Nothing in the app reaches them.
 */
package unnamed

import android.content.Context
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import kotlin.jvm.internal.TypeIntrinsics

interface InstanceProvider {
    fun get(): Any?
}

interface CachedProvider : InstanceProvider

interface Dependency

abstract class MetadataListTable {
    @JvmField var buffer: Any? = null
    @JvmField var position = 0
    abstract fun fieldOffset(field: Int): Int
    abstract fun list(index: Int): MetadataListTable
}

class EmojiMetadataEntry(val store: FragmentStore, val index: Int) {
    fun metadataItem(): MetadataListTable = (store.fragments as MetadataListTable).list(index)
}

class MetadataCache(val capacity: Int) {
    val entries = ArrayList<EmojiMetadataEntry>()
    fun insert(entry: EmojiMetadataEntry, start: Int, end: Int) {
        entries.add(entry)
    }
}

abstract class ScopedModel {
    abstract fun clear()
}

class ModelStore {
    @JvmField val models = HashMap<String, ScopedModel>()
}

interface ModelFactory {
    fun create(modelClass: ClassRef, extras: MutableExtras): ScopedModel
    fun create(modelClass: Class<*>, extras: MutableExtras): ScopedModel
    fun create(modelClass: Class<*>): ScopedModel
}

abstract class SavedStateModelFactory : ModelFactory {
    @JvmField var lifecycle: Any? = null
    @JvmField var stateRegistry: Any? = null
}

object ModelProviders {
    @JvmField val viewModelKey = Any()
}

typealias ExtrasBase = CreationExtras

class MutableExtras(base: ExtrasBase) : CreationExtras() {
    init {
        extras.putAll(base.extras)
    }

    val values get() = extras
}

class LockObject(val kind: Byte)

interface HostContext
interface ValueDelegate
interface DataFactory
interface StateRegistry

class ClassRef(@JvmField val jClass: Class<*>) {
    companion object {
        @JvmField val functionArities: Map<Class<*>, Int> =
            (0..22).associateBy({ Class.forName("kotlin.jvm.functions.Function$it") }, { it })
    }
}

object TypeChecks {
    fun isFunctionOfArity(arity: Int, value: Any?): Boolean = TypeIntrinsics.isFunctionOfArity(value, arity)
}

object ClassMapping {
    fun toObjectType(ref: ClassRef): Class<*> = ref.jClass.kotlin.javaObjectType
    fun toJavaClass(ref: ClassRef): Class<*> = ref.jClass
}

class FragmentRecord(@JvmField val who: String, @JvmField val childManager: ChildManager) {
    @JvmField var added = false
    @JvmField var retained = false

    class ChildManager(@JvmField val store: FragmentStore)
}

class FragmentState(@JvmField val fragment: FragmentRecord)

object ErrorHelper {
    fun throwState(value: Any?, prefix: String) {
        throw IllegalStateException(prefix + value)
    }
}

object FragmentController {
    /**
     * Androidx.fragment's FragmentManager.isLoggingEnabled also turns true when debug logging is
     * switched on in code, but this stub only asks Log.isLoggable for the FragmentManager tag.
     */
    fun isLoggingEnabled(level: Int): Boolean = Log.isLoggable("FragmentManager", level)
}

interface FragmentRetainer {
    fun removeRetained(fragment: FragmentRecord)
}

abstract class CompatActionMode

interface CompatMenuItem : MenuItem

interface CompatMenu : Menu

class WrappedMenuItem(val context: Context, item: CompatMenuItem) : MenuItem by item

class WrappedMenu(val context: Context, menu: CompatMenu) : Menu by menu

typealias CompactMap<K, V> = HashMap<K, V>

/**
 * Unlike appcompat's SupportActionModeWrapper, which forwards each call to the wrapped mode, this
 * stub ignores wrappedMode: setters do nothing, the menu, title, subtitle and custom view come
 * back null, and the inflater is a plain MenuInflater.
 */
class ActionModeWrapper(val context: Context, @JvmField val wrappedMode: CompatActionMode) : ActionMode() {
    override fun setTitle(title: CharSequence?) {}
    override fun setTitle(resId: Int) {}
    override fun setSubtitle(subtitle: CharSequence?) {}
    override fun setSubtitle(resId: Int) {}
    override fun setCustomView(view: View?) {}
    override fun invalidate() {}
    override fun finish() {}
    override fun getMenu(): Menu? = null
    override fun getTitle(): CharSequence? = null
    override fun getSubtitle(): CharSequence? = null
    override fun getCustomView(): View? = null
    override fun getMenuInflater(): MenuInflater = MenuInflater(context)
}

abstract class InputDispatcher {
    @JvmField var currentState = 0
    @JvmField var currentInput: QueuedInput? = null
    @JvmField var current: ScheduledTask? = null
    @JvmField val eventSink = Events()
    @JvmField val events = Events()
    @JvmField val pendingTasks = ArrayList<ScheduledTask>()
    @JvmField val activeTasks = ArrayList<ScheduledTask>()
    abstract fun register(owner: FragmentStore, input: Any, priority: Int)
    abstract fun select(priority: Int): ScheduledTask?
    abstract fun update()

    class Events {
        val posted = ArrayList<Any>()
        fun emit(event: Any) {
            posted.add(event)
        }
        fun post(event: Any) = emit(event)
    }
}

abstract class PrioritizedInput

interface InputEvent

class InputStartedEvent(val event: InputEvent)

enum class DispatchEvent { IDLE }

interface FallbackOwner {
    val host: Any?
}

// Also protobuf's empty MessageInfoFactory, the last in MultiRoleHolder's chain: it supports no type.
class FallbackHandler(@JvmField val runnable: Runnable) : MessageInfoFactory {
    constructor() : this(Runnable {})

    override fun messageInfoFor(messageType: Class<*>): RawMessage? = throw IllegalStateException("This should never be called.")

    override fun isSupported(messageType: Class<*>): Boolean = false
}

interface TaskPolicy {
    val allowed: Boolean
    fun cancel()
}

interface TaskConfig

object SessionHelper {
    @JvmStatic
    fun fail(message: String) {
        throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun reject() {
        throw UnsupportedOperationException()
    }

    @JvmStatic
    fun ensureSupported() {
        throw UnsupportedOperationException()
    }
}
