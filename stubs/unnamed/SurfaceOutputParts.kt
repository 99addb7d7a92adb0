/*
 * Stand-ins (compile only) for the datatransport, SavedStateHandle and CameraX pieces that
 * SurfaceOutputConfig and ResultTask name; nothing in the app reaches them.
 */
package unnamed

import android.graphics.Rect
import android.util.Size
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService

interface BackendLookup

interface StoreHandle

class ScheduledDispatcher(
    @JvmField val executor: Executor,
    @JvmField val backends: BackendLookup,
    @JvmField val dispatcher: EntryDispatcher,
    @JvmField val store: StoreHandle,
    @JvmField val guard: StoreHandle,
)

open class MutableValue {
    @JvmField var value: Any? = null

    /**
     * This only stores the value. The LiveData that SavedStateHandle hands out also notifies its
     * active observers.
     */
    open fun update(value: Any?) {
        this.value = value
    }
}

class OutputSpec(
    @JvmField val surface: Callback,
    @JvmField val sharedSurfaces: List<*>,
    @JvmField val mirrorMode: Int,
    @JvmField val surfaceGroupId: Int,
    @JvmField val dynamicRange: DynamicRange,
)

class StreamSpec(@JvmField val resolution: Size)

class EdgePair(@JvmField val primary: Side, @JvmField val secondary: Side) {
    class Side(@JvmField val cropRect: Rect, @JvmField val rotation: Int, @JvmField val mirrored: Boolean, @JvmField val targets: Short)
}

class TransformInfo(size: Size, cropRect: Rect, camera: CameraHandle?, rotation: Int, mirrored: Boolean)

abstract class SurfaceSource {
    abstract fun surfaceFuture(): TransformResult
}

class SurfaceLinkFunction(edge: EntryKey, surface: SurfaceSource, targets: Short, primary: TransformInfo, secondary: TransformInfo) : Transformer {
    /**
     * This always throws, so the surface, transform infos and targets given to the constructor are
     * never read.
     */
    override fun apply(input: Any?): TransformResult = throw UnsupportedOperationException()
}

object MainExecutors {
    // The host has no CameraX main-thread executor.
    @JvmStatic
    fun mainThread(): ScheduledExecutorService = throw UnsupportedOperationException()
}

class CallbackDispatch(future: TransformResult, callback: CameraContext, kind: Byte) : Runnable {
    override fun run() = throw UnsupportedOperationException()
}

abstract class CameraSession {
    @JvmField var useCaseRepository: UseCaseRepository? = null
    @JvmField var listenerOwner: ListenerOwner? = null
    @JvmField var session: Any? = null
    @JvmField var state = 0
    @JvmField var device: Any? = null
    @JvmField var sessionTracker: Tracker? = null
    @JvmField var closer: Closer? = null
    @JvmField val pendingReleases = LinkedHashMap<Any?, Any?>()
    abstract fun log(tag: String?, message: String)
    abstract fun updateState()
    abstract fun updateRepeating()
    abstract fun updateCapture()
    abstract fun updateAttached()
    abstract fun resetSession()
    abstract fun createSession(): Any?
    abstract fun setState(state: Int)
    abstract fun finishClose()
    abstract fun closeDevice()
    abstract fun open()
    abstract fun attachUseCases(useCases: ArrayList<*>)

    abstract class Tracker {
        abstract fun isIdle(): Boolean
    }

    abstract class Closer {
        @JvmField var guard: Any? = null
        abstract fun cancel()
    }
}

abstract class UseCaseRepository {
    @JvmField val entries = LinkedHashMap<String, Any?>()
    abstract fun isAttached(name: String): Boolean
    abstract fun getActive(): Collection<*>
    abstract fun getAttached(): Collection<*>
}

class UseCaseEntry(@JvmField val name: String, @JvmField val type: Class<*>)

class RepeatingState {
    @JvmField var active = false
}
