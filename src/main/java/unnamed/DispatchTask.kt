/*
 * Runs one of fifteen unrelated actions from a single Runnable, picked by the opcode byte and fed
 * by three untyped payloads that each branch casts to the types it needs. Callers build an
 * instance with payloads that match the opcode and hand it to whatever thread or executor should
 * do the work. The branches cover barcode scanner setup, camera listener and settings plumbing,
 * surface preview requests, EmojiCompat font loading, IPC into Rust, WebView URL loading and
 * printing an inspection report SVG. No state is kept between runs; each branch reads or mutates
 * only the objects passed in.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.hardware.camera2.CameraCaptureSession
import android.os.Handler
import android.os.Vibrator
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import android.webkit.WebView
import app.tauri.barcodescanner.BarcodeScannerPlugin
import app.tauri.plugin.Invoke
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor
import tms.zipptork.Ipc
import tms.zipptork.Rust
import tms.zipptork.RustWebView
import tms.zipptork.usb.PrintToolInspectionReportArgs

/**
 * The opcode decides how every payload is cast, so a payload of the wrong type for its opcode
 * fails with a ClassCastException inside run, not at construction.
 */
class DispatchTask(
    val payload1: Any?,
    val payload2: Any?,
    val payload3: Any?,
    val opcode: Byte
) : Runnable {

    /**
     * These two constructors fix the opcode to 5 or 7, so the settings branches can only get a
     * matching holder type.
     */
    constructor(receiver: ConnectionHolder, settings: CaptureSettings, callback: SysCallback) : this(receiver, settings, callback, 5)
    constructor(receiver: SessionHandler, settings: CaptureSettings, callback: SysCallback) : this(receiver, settings, callback, 7)

    override fun run() {
        // Any opcode outside 0 to 14 falls through to the print branch at the end.
        when (opcode.toInt()) {
            0 -> {
                val result = payload1 as ScanResult?
                val router = payload2 as ResultRouter
                val items = payload3 as List<String>
                // A non-null ScanResult wins; the item list is only delivered when no single
                // result is present.
                if (result != null) router.callback.handleResult(result) else router.callback.handleItems(items)
            }
            1 -> {
                val activity = payload1 as Activity
                val plugin = payload2 as BarcodeScannerPlugin
                val formats = payload3 as ArrayList<Int>
                // The vibrator is fetched before the check on previewView, so it is assigned even
                // when that check then throws.
                plugin.vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (plugin.previewView == null) {
                    throw Exception("Something went wrong configuring the BarcodeScanner")
                }
                if (formats.isNotEmpty()) {
                    // 256 is always part of the mask; the other requested formats are OR-ed into it
                    val size = formats.size
                    val selected = IntArray(size)
                    for (index in 0 until size) {
                        // Entries equal to 256 stay 0 in selected, which adds nothing to the OR,
                        // so 256 is never counted twice.
                        if (formats[index] != 256) {
                            selected[index] = formats[index]
                        }
                    }
                    // Example: formats [256, 16, 32] give selected [0, 16, 32] and combined 256 |
                    // 16 | 32 = 304.
                    var combined = 256
                    for (format in selected.copyOf(size)) {
                        combined = combined or format
                    }
                    plugin.scanner = ScanConfigFactory.create(SettingsScanConfig(combined))
                } else {
                    // An empty format list builds the config with a mask of 0 instead of the 256
                    // base.
                    plugin.scanner = ScanConfigFactory.create(SettingsScanConfig(0))
                }
            }
            2 -> {
                val controller = payload1 as CameraSessionController
                val executor = payload2 as Executor
                val listener = payload3 as RequestListener
                // The listener and its executor go into two separate collections, so they must
                // both be added for the registry to dispatch to it.
                val registry = controller.listenerRegistry
                (registry.listeners as HashSet<RequestListener>).add(listener)
                (registry.executors as ArrayMap<RequestListener, Executor>).put(listener, executor)
            }
            3 -> {
                val tracker = payload1 as SurfaceCallbackHolder
                val session = payload2 as CameraCaptureSession
                val surface = payload3 as Surface
                tracker.stateCallback.onSurfacePrepared(session, surface)
            }
            4 -> {
                val infos = payload1 as ArrayList<CameraEntry>
                val observer = payload2 as StateObserver
                val targetId = payload3 as String?
                try {
                    // Only the first entry whose id equals targetId is used; no match, or a null
                    // id that matches nothing, does nothing, and an IllegalArgumentException from
                    // addObserver is dropped.
                    infos.firstOrNull { it.cameraId() == targetId }?.stateData()?.addObserver(observer)
                } catch (ignored: IllegalArgumentException) {}
            }
            5 -> {
                val holder = payload1 as ConnectionHolder
                val settings = payload2 as CaptureSettings
                val callback = payload3 as SysCallback
                try {
                    // complete runs only when applySettings returns normally; any RuntimeException
                    // goes to fail instead, so the callback gets exactly one outcome.
                    holder.control.applySettings(settings)
                    callback.complete(null)
                } catch (e: RuntimeException) {
                    callback.fail(e)
                }
            }
            6 -> {
                val holder = payload1 as ConnectionHolder
                val success = payload2 as Runnable
                val failure = payload3 as Runnable
                // Same choice as opcode 8 with the test inverted: an inactive holder runs failure,
                // otherwise success.
                if (!holder.active) failure.run() else success.run()
            }
            7 -> {
                val holder = payload1 as SessionHandler
                val settings = payload2 as CaptureSettings
                val callback = payload3 as SysCallback
                try {
                    holder.control.applySettings(settings)
                    callback.complete(null)
                } catch (e: RuntimeException) {
                    callback.fail(e)
                }
            }
            8 -> {
                val handler = payload1 as SessionHandler
                val success = payload2 as Runnable
                val fallback = payload3 as Runnable
                if (handler.active) success.run() else fallback.run()
            }
            9 -> {
                val initializer = payload1 as EmojiInitContext
                val loadCallback = payload2 as InitCallback
                val executor = payload3 as ThreadPoolExecutor
                try {
                    // A null config is turned into an exception so it reaches the same failure
                    // path as load errors.
                    val config = FontProviderLoader.create(initializer.context as Context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val state = config.loader as FontProviderState
                    // The executor is set under the state lock before load starts, so the loader
                    // sees it when it runs.
                    synchronized(state.lock) {
                        state.executor = executor
                    }
                    (config.loader as MetadataLoader).load(LoadCallbackRelay(loadCallback, executor))
                } catch (t: Throwable) {
                    // On any error the callback hears of the failure and the executor is shut
                    // down, since no load will use it.
                    loadCallback.onError(t)
                    executor.shutdown()
                }
            }
            10 -> {
                val channel = payload1 as Ipc
                val message = payload2 as String
                val data = payload3 as String
                // Forwards the message and data to Rust, keyed by the id of the WebView tied to
                // this channel.
                Rust.ipc(channel.webView.id, message, data)
            }
            11 -> {
                val tracker = payload1 as RequestTracker
                val owner = payload2 as RequestMonitorEntry
                val subscription = payload3 as Subscription
                Log.d("RequestMonitor", "RequestListener $owner done $tracker")
                // Removes the subscription after logging so this listener gets no further
                // callbacks from the tracker.
                tracker.listeners.remove(subscription)
            }
            12 -> {
                val rustWebView = payload1 as RustWebView
                val url = payload2 as String
                val additionalHeaders = payload3 as Map<String, String>?
                if (additionalHeaders != null) rustWebView.loadUrl(url, additionalHeaders) else rustWebView.loadUrl(url)
            }
            13 -> {
                val guard = payload1 as Guard
                val key = payload2 as EntryKey
                val value = payload3 as Map.Entry<*, *>
                guard.handleEntry(key, value)
            }
            14 -> {
                val owner = payload1 as PreviewOwner
                val request = payload2 as PreviewSurfaceRequest
                val completer = payload3 as SurfaceCompleter
                // The surface state is reset first, so leftover data from a previous request never
                // mixes with this one.
                owner.surfaceState.reset()
                // A pending skip flag consumes this request: it is cleared, the request is
                // released and its completer gets null.
                if (owner.surfaceState.skipNext) {
                    owner.surfaceState.skipNext = false
                    request.release()
                    request.resultCompleter.complete(null)
                } else {
                    owner.surfaceState.request = request
                    owner.surfaceState.completer = completer
                    val requestSize = request.resolution
                    owner.surfaceState.targetSize = requestSize
                    owner.surfaceState.surfaceProvided = false
                    // If no surface can satisfy the request yet, the holder is set to the
                    // requested size and completion waits for a new surface.
                    if (!owner.surfaceState.tryToComplete()) {
                        Logging.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        owner.surfaceState.parent.surfaceView.getHolder().setFixedSize(requestSize.getWidth(), requestSize.getHeight())
                    }
                }
            }
            else -> {
                // Handles every other opcode by rendering the report SVG in an offscreen WebView
                // for printing.
                val store = payload1 as FragmentStore
                val reportArgs = payload2 as PrintToolInspectionReportArgs
                val invoke = payload3 as Invoke
                val existingPrintView = store.extra as WebView?
                val activity = store.fragments as Activity
                // Printing is refused when a print WebView already exists, the activity is
                // finishing or destroyed, or the job name or SVG is blank.
                if (existingPrintView != null || activity.isFinishing || activity.isDestroyed || reportArgs.jobName.isBlank() || reportArgs.svg.isBlank()) {
                    invoke.reject("TOOL_INSPECTION_PRINT_UNAVAILABLE", null)
                } else {
                    // A failure to construct the WebView reports unavailability and returns before
                    // any store state is touched.
                    val printView = try {
                        WebView(activity)
                    } catch (ignored: Exception) {
                        invoke.reject("TOOL_INSPECTION_PRINT_UNAVAILABLE", null)
                        return
                    }
                    // The view and invoke are stored before setup, so the print client and timeout
                    // task can find them through store.
                    store.extra = printView
                    store.preferences = invoke
                    try {
                        // Script, file, content and network access are all turned off, so the page
                        // can only show the inline SVG and styles.
                        printView.settings.javaScriptEnabled = false
                        printView.settings.allowFileAccess = false
                        printView.settings.allowContentAccess = false
                        printView.settings.blockNetworkLoads = true
                        // A PrintTimeoutTask is also posted on the manager Handler to run after
                        // 10000 ms with this view.
                        printView.webViewClient = PrintWebViewClient(store, reportArgs, invoke)
                        (store.manager as Handler).postDelayed(PrintTimeoutTask(store, printView, 4), 10000L)
                        // The SVG is placed unchanged into the body; the page's content security
                        // policy allows only inline styles, and the CSS sizes the SVG to at most
                        // 270 mm wide and 191 mm high.
                        printView.loadDataWithBaseURL(
                            null,
                            """
        <!doctype html><html><head><meta charset="UTF-8">
        <meta http-equiv="Content-Security-Policy" content="default-src 'none'; style-src 'unsafe-inline'">
        <style>html,body{margin:0;padding:0;background:white}svg{display:block;margin:0 auto;width:270mm;height:auto;max-width:100%;max-height:191mm}</style>
        </head><body>${reportArgs.svg}</body></html>
    """.trimIndent(),
                            "text/html",
                            "UTF-8",
                            null
                        )
                    } catch (ignored: Exception) {
                        // Any setup error tears down the new WebView through the store with the
                        // failed code.
                        store.destroyWebView(printView, "TOOL_INSPECTION_PRINT_FAILED")
                    }
                }
            }
        }
    }
}
