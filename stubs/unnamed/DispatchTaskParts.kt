/*
 * Stand-ins (compile only) for the CameraX, scanner-result, emoji2 and registry pieces behind
 * DispatchTask's branches 0, 2-9, 11, 13 and 14 (and MultiRoleHolder's, SurfaceOutputConfig's and
 * ResultTask's uses of them); nothing in the app reaches them.
 */
package unnamed

import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.util.ArrayMap
import android.util.Size
import android.view.SurfaceView
import java.util.concurrent.Executor

interface ScanResult

class ResultRouter(@JvmField val callback: Listener) {
    interface Listener {
        fun handleResult(result: ScanResult)
        fun handleItems(items: List<String>)
    }
}

interface RequestListener

class CameraSessionController {
    @JvmField val listenerRegistry = Registry()

    class Registry {
        @JvmField val listeners = HashSet<RequestListener>()
        @JvmField val executors = ArrayMap<RequestListener, Executor>()
    }
}

abstract class SurfaceCallbackHolder {
    abstract val stateCallback: CameraCaptureSession.StateCallback
}

interface StateObserver

interface CameraEntry {
    fun cameraId(): String?
    fun stateData(): StateData?

    interface StateData {
        fun addObserver(observer: StateObserver)
    }
}

interface CaptureSettings

interface SysCallback {
    fun complete(value: Any?)
    fun fail(error: Throwable)
}

abstract class ConnectionHolder {
    @JvmField var active = false
    abstract val control: Control

    interface Control {
        fun applySettings(settings: CaptureSettings)
    }
}

abstract class SessionHandler {
    @JvmField var active = false
    abstract val control: ConnectionHolder.Control
}

abstract class InitCallback {
    abstract fun onSuccess(state: FragmentStore)
    abstract fun onError(error: Throwable)
}

// No emoji font provider is installed on the host, so create finds none.
class FontProviderLoader(@JvmField val loader: Any?) {
    companion object {
        fun create(context: Context): FontProviderLoader? = null
    }
}

class FontProviderState {
    @JvmField val lock = Any()
    @JvmField var executor: Executor? = null
}

interface MetadataLoader {
    fun load(callback: InitCallback)
}

interface Subscription

class RequestTracker {
    @JvmField val listeners = ArrayList<Subscription>()
}

abstract class EntryKey {
    @JvmField var streamSpec: StreamSpec? = null
    @JvmField var hasTransform = false
    @JvmField var linked = false
    @JvmField var surface: SurfaceSource? = null
    abstract fun checkNotClosed()
}

abstract class Guard {
    @JvmField var done: Any? = null
    abstract fun handleEntry(key: EntryKey, entry: Map.Entry<*, *>)
    abstract fun schedule(context: TransportContext, attempt: Int, force: Boolean)
}

// Settles once; MultiRoleHolder also builds it as a listener over what it names.
open class SurfaceCompleter(@JvmField val owner: Any?, @JvmField val first: Any?, @JvmField val second: Any?) {
    @JvmField var done = false
    @JvmField var value: Any? = null

    open fun complete(value: Any?): Boolean {
        if (done) return false
        done = true
        this.value = value
        return true
    }
}

typealias PreviewSurfaceRequest = SurfaceRequest

class PreviewOwner(layout: PreviewLayout?, offsetProvider: SurfaceViewOffsetProvider?) : MutexImpl(layout, offsetProvider) {
    lateinit var surfaceState: SurfaceState

    abstract class SurfaceState {
        @JvmField var skipNext = false
        @JvmField var request: PreviewSurfaceRequest? = null
        @JvmField var completer: SurfaceCompleter? = null
        @JvmField var targetSize: Size? = null
        @JvmField var surfaceProvided = false
        abstract val parent: Parent
        abstract fun reset()
        abstract fun tryToComplete(): Boolean
    }

    abstract class Parent {
        abstract val surfaceView: SurfaceView
    }
}
