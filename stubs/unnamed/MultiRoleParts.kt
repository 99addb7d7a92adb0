/*
 * Stand-ins (compile only) for the Play services, Guava, appcompat, protobuf, camera2, CameraX and
 * datatransport roles MultiRoleHolder carries; nothing in the app reaches them.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import java.nio.charset.Charset
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicReference

interface FutureResolver {
    fun attachCompleter(sink: ResultSink): Any?
}

interface FutureListener {
    fun onSuccess(result: Any?)
    fun onFailure(t: Throwable)
}

interface SubMenuListener {
    fun onOpenSubMenu(menu: Token): Boolean
}

interface MenuCloseListener {
    fun onCloseMenu(menu: Token, allMenusAreClosing: Boolean)
}

interface MenuItemListener

// The holder's remaining roles: datatransport's critical section and CameraX's SurfaceProvider.
interface MenuModeListener {
    fun execute(): Any?
    fun onSurfaceRequested(request: SurfaceRequest)
}

interface RemoteCall {
    fun accept(client: Any?, callback: Any?)
}

class OptionSet(mode: Int, first: Boolean, second: Boolean, from: Int, to: Int)

abstract class InstallServiceClient : com.google.android.gms.common.internal.BaseGmsClient()

abstract class RemoteProxy(@JvmField val remote: IBinder, @JvmField val descriptor: String) : IInterface {
    override fun asBinder(): IBinder = remote
}

abstract class InstallService(remote: IBinder, descriptor: String) : RemoteProxy(remote, descriptor)

abstract class InstallPayload : Parcelable

fun interface PendingAction {
    fun run()
}

abstract class SessionController {
    @JvmField val lock = Any()
    @JvmField val tracker = ArrayList<Any?>()
    @JvmField var state: Any? = null
    abstract fun finishClose()
}

class PendingTaskHolder(kind: Byte) {
    @JvmField val task = TaskImpl()
}

// The host device has no camera quirks.
object QuirkRegistry {
    @JvmField val quirks = MultiRoleHolder(emptyList<DeviceQuirk>())
}

class ProtocolDefaults private constructor() {
    companion object {
        @JvmField val DEFAULT = ProtocolDefaults()
    }
}

object CharsetHolder {
    @JvmField val DEFAULT_CHARSET: Charset = Charsets.UTF_8
}

class HandlerChain(@JvmField val handlers: Array<MessageInfoFactory>)

abstract class EventStore {
    @JvmField var clock: TimeSource? = null
    @JvmField var config: Config? = null
    abstract fun getDatabase(): SQLiteDatabase

    interface TimeSource {
        fun getTime(): Long
    }

    class Config(@JvmField val cleanupAge: Long)

    companion object {
        @JvmStatic
        fun readCursor(cursor: Cursor, reader: (Cursor) -> Any?): Any? = cursor.use { reader(it) }
    }
}

class TransportContext(@JvmField val backendName: String?, @JvmField val priority: Int, @JvmField val extras: String?)

object TransportRows {
    @JvmField val READER: (Cursor) -> Any? = { cursor ->
        val contexts = ArrayList<TransportContext>()
        while (cursor.moveToNext()) contexts.add(TransportContext(cursor.getString(1), cursor.getInt(2), cursor.getString(3)))
        contexts
    }
}

abstract class ChainedFuture {
    @JvmField var completer: ResultSink? = null
}

abstract class CombinedFuture {
    @JvmField var completer: ResultSink? = null
}

abstract class ActionBarHost {
    @JvmField var window: Window? = null
    abstract fun onMenuClosed(menu: Token)
}

class CameraDeviceWrapper(@JvmField val device: CameraDevice, @JvmField val extra: Any?)

class CaptureSessionWrapper(@JvmField val session: CameraCaptureSession?, @JvmField val extra: Any?)

class HandlerExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) throw RejectedExecutionException("$handler is shutting down")
    }
}

class LooperHandler(looper: Looper) : Handler(looper)

object Threads {
    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun checkMainThread() = Checks.checkState("Not in application's main thread", isMainThread())
}

// Kind 27 hands the request back to the holder's onSurfaceRequested.
class BoundRunnable(@JvmField val owner: Any?, @JvmField val arg: Any?, @JvmField val kind: Byte) : Runnable {
    constructor(owner: Any?, kind: Byte) : this(owner, null, kind)

    override fun run() = (owner as MultiRoleHolder).onSurfaceRequested(arg as SurfaceRequest)
}

abstract class CameraHandle {
    abstract fun getCameraInfo(): CameraInfo
    abstract fun getCameraState(): State

    interface State {
        fun addObserver(executor: Executor, observer: StreamStateObserver)
    }
}

abstract class PreviewLayout(context: Context) : FrameLayout(context) {
    @JvmField var cameraInfo: CameraInfo? = null
    @JvmField var transform: PreviewTransform? = null
    @JvmField var implementation: MutexImpl? = null
    @JvmField var mode: LatencyMode? = null
    @JvmField var offsetProvider: SurfaceViewOffsetProvider? = null
    @JvmField var streamState: Any? = null
    @JvmField val activeObserver = AtomicReference<StreamStateObserver>()
    @JvmField var contentView: View? = null

    /**
     * The request is ignored here, unlike CameraX's PreviewView, which also picks a TextureView
     * whenever the request needs RGBA8888 output or the camera is a legacy one, whatever the mode.
     */
    companion object {
        // A compatible mode needs a TextureView.
        @JvmStatic
        fun shouldUseTexture(request: SurfaceRequest, mode: LatencyMode): Boolean = mode.compatible
    }
}

class PreviewTransform {
    @JvmField var sensorRect: Rect? = null
}

interface SurfaceViewOffsetProvider

abstract class MutexImpl(@JvmField val layout: PreviewLayout?, @JvmField val offsetProvider: SurfaceViewOffsetProvider?) {
    open fun onSurfaceRequested(request: SurfaceRequest, listener: SurfaceCompleter) {
        throw UnsupportedOperationException()
    }
}

class StreamStateObserver(@JvmField val cameraInfo: CameraInfo, @JvmField val streamState: Any?, @JvmField val implementation: MutexImpl?)
