/*
 * Bridges a Tauri front end to Android USB serial devices, a shared Modbus runtime, sensor-fault
 * notifications, report printing and evidence or export publishing. Each @Command method parses
 * its arguments, does its work and settles the invoke by resolving or rejecting it, either at once
 * or later through a broadcast receiver, activity result, permission callback or picker. The USB
 * flow runs requestPermission, then open, then write, then close. requestPermission holds a single
 * pending request under permissionLock. open builds a serial session and registers it with the
 * shared UsbSessionTracker, and write and close act on that session. collectUsbState is the common
 * snapshot that most USB commands return. onDestroy unwinds a pending print, the pending
 * permission request and the detach receiver, and closes the USB session unless the activity is
 * only changing configuration.
 */
package tms.zipptork.usb

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import app.tauri.annotation.ActivityCallback
import app.tauri.annotation.Command
import app.tauri.annotation.Permission
import app.tauri.annotation.PermissionCallback
import app.tauri.annotation.TauriPlugin
import app.tauri.plugin.Invoke
import app.tauri.plugin.Plugin
import com.hoho.android.usbserial.driver.UsbSerialPort
import tms.zipptork.diagnostics.DiagnosticEvidencePublisher
import tms.zipptork.diagnostics.EvidencePublishArgs
import tms.zipptork.diagnostics.ExportPublishArgs
import tms.zipptork.modbus.ApplyRegisterPatchesArgs
import tms.zipptork.modbus.ConfigureModbusArgs
import tms.zipptork.modbus.FinishModbusCommandArgs
import tms.zipptork.modbus.ModbusForegroundService
import unnamed.ActivityHolder
import unnamed.DetachReceiver
import unnamed.LifecycleActivity
import unnamed.ModbusCommandSnapshot
import unnamed.ModbusController
import unnamed.NotificationConfig
import unnamed.NotificationPermissionState
import unnamed.PermissionChecks
import unnamed.PermissionReceiver
import unnamed.PlatformHelper
import unnamed.UsbDriverLookup
import unnamed.UsbSession
import unnamed.UsbSessionTracker

/**
 * Declares the permission alias "sensorFaultNotifications" that
 * requestSensorFaultNotificationPermission passes to requestPermissionForAliases; it maps to
 * POST_NOTIFICATIONS.
 */
@TauriPlugin(
    permissions = [
        Permission(
            alias = "sensorFaultNotifications",
            strings = [Manifest.permission.POST_NOTIFICATIONS],
        ),
    ],
)
/**
 * Property initialisers run in declaration order before the init block, so detachReceiver already
 * exists when init registers it.
 */
class TmsUsbPlugin(val activity: Activity) : Plugin(activity) {
    /**
     * Used to list devices, check and request permission, and open connections; every device
     * lookup goes through its current deviceList.
     */
    val usbManager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
    /**
     * The print helper holds the activity and a main-looper Handler; printReport is only called
     * inside runOnUiThread, and onDestroy treats a non-null attachment as a WebView and fails that
     * print.
     */
    val toolPrinter = PlatformHelper().also {
        it.host = activity
        it.service = Handler(Looper.getMainLooper())
    }
    /**
     * Built on the application context rather than the activity, holding the NotificationManager,
     * a NotificationTracker and its own private preferences file.
     */
    val notificationHelper = activity.applicationContext.let { context ->
        PlatformHelper().also {
            it.host = context
            it.service = context.getSystemService(NotificationManager::class.java)
            it.attachment = NotificationConfig()
            it.preferences = context.getSharedPreferences("tms_sensor_fault_notifications", Context.MODE_PRIVATE)
        }
    }
    /**
     * Holds only the "requested" flag, which is what lets requestSensorFaultNotificationPermission
     * tell a refused prompt (DENIED) from one never shown (REQUEST).
     */
    val permissionPrefs = activity.getSharedPreferences("tms_sensor_fault_permission", Activity.MODE_PRIVATE)
    /**
     * Refers to the UsbSessionTracker object itself, not a new instance, so its session, fault and
     * lock are shared by everything in the process that uses it.
     */
    val sessionManager = UsbSessionTracker
    // Guards the pending USB permission receiver and its invoke.
    val permissionLock = Any()
    /**
     * Set together with pendingInvoke in requestPermission and cleared together in
     * clearPendingPermission, always under permissionLock; at most one request is pending at a
     * time.
     */
    var pendingPermissionReceiver: PermissionReceiver? = null
    var pendingInvoke: Invoke? = null
    val detachReceiver = DetachReceiver(this, 1)
    /**
     * Lets onDestroy unregister the detach receiver once and skip it after that.
     */
    var receiverRegistered: Boolean = false

    /**
     * From API 33 the export flag must be given explicitly; RECEIVER_EXPORTED is used because the
     * detach broadcast is sent by the system, not by this app. ModbusController is initialised
     * with the application context before any Modbus command can reach it.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(detachReceiver, IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED), Context.RECEIVER_EXPORTED)
        } else {
            @Suppress("DEPRECATION")
            activity.registerReceiver(detachReceiver, IntentFilter(UsbManager.ACTION_USB_DEVICE_DETACHED))
        }
        receiverRegistered = true
        ModbusController.initialize(activity.applicationContext)
        UsbSessionEventBridge.plugin = this
    }

    @Command
    fun status(invoke: Invoke) {
        invoke.resolveObject(collectUsbState())
    }

    @Command
    fun clearSensorFaultNotifications(invoke: Invoke) {
        try {
            // validated() runs before anything is cancelled; any exception becomes a rejection
            // carrying its message, or the fallback code when the message is null.
            val requestIds = invoke.parseArgs(ClearSensorFaultNotificationsArgs::class.java).validated()
            notificationHelper.cancelNotifications(requestIds)
            invoke.resolveObject(mapOf("cleared" to true))
        } catch (error: Exception) {
            invoke.reject(error.message ?: "SENSOR_FAULT_NOTIFICATION_CLEAR_FAILED")
        }
    }

    @Command
    fun configureModbus(invoke: Invoke) {
        // The configuration is applied in a first phase that returns early on failure, so a bad
        // config never starts or stops the service. A failure in the second phase still leaves the
        // new config set.
        val autoStart = try {
            val config = invoke.parseArgs(ConfigureModbusArgs::class.java).validated() ?: error("MODBUS_CONFIGURE_FAILED")
            ModbusController.setConfig(config)
            config.tcp.enabled
        } catch (error: Exception) {
            invoke.reject(error.message ?: "MODBUS_CONFIGURE_FAILED")
            return
        }
        val context = activity
        try {
            // autoStart true starts the foreground service and false stops it, so each call makes
            // the service match the latest config.
            if (autoStart) {
                context.startForegroundService(Intent(context, ModbusForegroundService::class.java))
            } else {
                context.stopService(Intent(context, ModbusForegroundService::class.java))
            }
            // Calls the no-argument modbusStatus() helper, not the command of the same name.
            invoke.resolveObject(modbusStatus())
        } catch (error: Exception) {
            invoke.reject(error.message ?: "MODBUS_CONFIGURE_FAILED")
        }
    }

    @Command
    fun modbusStatus(invoke: Invoke) {
        invoke.resolveObject(modbusStatus())
    }

    @Command
    fun takeModbusCommand(invoke: Invoke) {
        // Leaves the pending command in place and only copies it. The runtime is locked before its
        // config's lock, and any other path that takes both must use the same order to avoid
        // deadlock.
        val runtime = ModbusController.getRuntime()
        // Copies the pending command while both the runtime and its config are locked.
        val snapshot = synchronized(runtime) {
            val activeConfig = runtime.configData
            if (activeConfig != null) {
                synchronized(activeConfig.lock) {
                    val ticket = activeConfig.commandTicket
                    val values = activeConfig.commandValues
                    // A command exists only when both ticket and values are set; a missing config
                    // or either field missing yields null.
                    if (ticket != null && values != null) {
                        // values.copyOf() detaches the returned array from the config, so later
                        // changes to the config's array do not alter the snapshot.
                        ModbusCommandSnapshot(ticket, values.copyOf())
                    } else {
                        null
                    }
                }
            } else {
                null
            }
        }
        // Resolves with {"command": null} when nothing is pending, otherwise with the ticket and
        // the values as a list.
        invoke.resolveObject(
            mapOf(
                "command" to snapshot?.let {
                    mapOf(
                        "commandTicket" to it.commandTicket,
                        "values" to it.values.toList(),
                    )
                },
            ),
        )
    }

    @Command
    fun applyRegisterPatches(invoke: Invoke) {
        try {
            val args = invoke.parseArgs(ApplyRegisterPatchesArgs::class.java)
            // Every patch is validated before the lock is taken, so one invalid patch rejects the
            // call with nothing applied.
            val patches = args.patches.map { it.validated()!! }
            val runtime = ModbusController.getRuntime()
            synchronized(runtime) {
                // error() throws IllegalStateException with this text, which the catch turns into
                // the reject code.
                val activeConfig = runtime.configData ?: error("MODBUS_NOT_CONFIGURED")
                activeConfig.applyRegisterPatches(patches)
            }
            // Reports how many patches were submitted, for example 3 for three patches, not a
            // count returned by the config.
            invoke.resolveObject(mapOf("applied" to patches.size))
        } catch (error: Exception) {
            invoke.reject(error.message ?: "MODBUS_PATCH_FAILED")
        }
    }

    @Command
    fun finishModbusCommand(invoke: Invoke) {
        try {
            val args = invoke.parseArgs(FinishModbusCommandArgs::class.java)
            // The parsed arguments are validated into a result that is handed to deliverSample
            // with the ticket; "finished" carries whatever deliverSample returns.
            val result = args.validated()
            invoke.resolveObject(mapOf("finished" to ModbusController.deliverSample(args.commandTicket, result)))
        } catch (error: Exception) {
            invoke.reject(error.message ?: "MODBUS_COMMAND_REPLY_FAILED")
        }
    }

    @Command
    fun open(invoke: Invoke) {
        try {
            val args = invoke.parseArgs(OpenArgs::class.java)
            // Session id and generation must both be at least 1; zero or negative values reject
            // before any device is touched.
            require(args.sessionId > 0) { "USB_SESSION_ID_INVALID" }
            require(args.generation > 0) { "USB_GENERATION_INVALID" }
            // This early check only avoids wasted work. Another open can slip in after the lock is
            // released, so begin() further down is the deciding check.
            val currentSession = synchronized(sessionManager.lock) { sessionManager.session }
            check(currentSession == null) { "USB_SESSION_ALREADY_OPEN" }

            val device = findDeviceById(args.deviceId)
            val driver = UsbDriverLookup.findDriver(usbManager, device)
                ?: throw IllegalStateException("USB_SERIAL_DRIVER_NOT_FOUND")
            // Permission must already have been granted through requestPermission; open never asks
            // for it.
            check(usbManager.hasPermission(driver.device)) { "USB_PERMISSION_REQUIRED" }

            // From here the method owns the connection and closes it on every failure path until
            // the session takes the port.
            val connection = usbManager.openDevice(driver.device) ?: throw IllegalStateException("USB_OPEN_DEVICE_FAILED")
            // Only the first port of the driver is used; a multi-port adapter is always opened on
            // port 0.
            val port = driver.ports.firstOrNull() ?: run {
                connection.close()
                throw IllegalStateException("USB_SERIAL_PORT_NOT_FOUND")
            }

            try {
                port.open(connection)
                // Fixed line settings: 115200 baud, 8 data bits, 1 stop bit, no parity.
                port.setParameters(
                    115200,
                    8,
                    UsbSerialPort.STOPBITS_1,
                    UsbSerialPort.PARITY_NONE,
                )
            } catch (error: Exception) {
                // Cleanup runs inside runCatching so a failing close cannot hide the original
                // error, which is rethrown unchanged.
                runCatching { port.close() }
                runCatching { connection.close() }
                throw error
            }
            // The session reaches the port through a lambda. Its fault callback emits a "fault"
            // event with the session id, generation, device id, the error code's name and the
            // error message, then ends the session.
            val session = UsbSession(args.sessionId, args.generation, { port }) { error ->
                UsbSessionEventBridge.emit(
                    UsbSessionEventRecord(
                        sessionId = args.sessionId,
                        generation = args.generation,
                        deviceId = args.deviceId,
                        type = "fault",
                        errorCode = error.code.name,
                        errorMessage = error.message,
                    )
                )
                unnamed.ResultHandler(this, args, 4).invoke(unnamed.IoFailure(error.message ?: error.code.name))
            }
            // Any result other than STARTED means the tracker did not take the session, so it is
            // closed here to release the port before the call rejects.
            when (sessionManager.begin(args.deviceId, args.sessionId, args.generation, session)) {
                UsbSessionTracker.BeginResult.STARTED -> Unit
                UsbSessionTracker.BeginResult.ALREADY_OPEN -> {
                    session.close()
                    error("USB_SESSION_ALREADY_OPEN")
                }
                UsbSessionTracker.BeginResult.DEVICE_BUSY -> {
                    session.close()
                    error("USB_DEVICE_BUSY")
                }
                UsbSessionTracker.BeginResult.READER_START_FAILED -> {
                    session.close()
                    error("USB_READER_START_FAILED")
                }
            }
            // Resolves with the full state snapshot, which now reports this session's ids.
            invoke.resolveObject(collectUsbState())
        } catch (error: Exception) {
            invoke.reject(error.message ?: "USB_OPEN_FAILED")
        }
    }

    @Command
    fun probe(invoke: Invoke) {
        // Returns the same snapshot as status.
        invoke.resolveObject(collectUsbState())
    }

    @Command
    fun requestPermission(invoke: Invoke) {
        // Set only after this call has claimed the pending slot, so a failure before that point
        // leaves an existing pending request untouched.
        var registeredReceiver: PermissionReceiver? = null
        try {
            val args = invoke.parseArgs(RequestPermissionArgs::class.java)
            val device = findDeviceById(args.deviceId)
            // When permission is already held, the call resolves at once and registers no
            // receiver.
            if (usbManager.hasPermission(device)) {
                invoke.resolveObject(collectUsbState())
                return
            }

            // Each request gets its own action by appending the invoke id; for invoke id 42 the
            // action ends in ".TMS_USB_PERMISSION.42".
            val action = "${activity.packageName}.TMS_USB_PERMISSION.${invoke.id}"
            val receiver = PermissionReceiver(action, this, device, invoke)
            synchronized(permissionLock) {
                // A second request while one is pending rejects with
                // USB_PERMISSION_REQUEST_PENDING.
                check(pendingPermissionReceiver == null) { "USB_PERMISSION_REQUEST_PENDING" }
                pendingPermissionReceiver = receiver
                pendingInvoke = invoke
            }
            registeredReceiver = receiver

            // Not exported, because the broadcast comes through this app's own PendingIntent aimed
            // at its own package.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(receiver, IntentFilter(action), Context.RECEIVER_NOT_EXPORTED)
            } else {
                @Suppress("DEPRECATION")
                activity.registerReceiver(receiver, IntentFilter(action))
            }
            val permissionIntent = Intent(action).setPackage(activity.packageName)
            // The device id serves as the request code; FLAG_IMMUTABLE is needed for
            // PendingIntents from API 31, and FLAG_UPDATE_CURRENT replaces any matching
            // PendingIntent's contents.
            val pendingIntent = PendingIntent.getBroadcast(
                activity,
                device.deviceId,
                permissionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            // On this path the invoke is not settled here; the PermissionReceiver built above
            // holds it and handles the answer.
            usbManager.requestPermission(device, pendingIntent)
        } catch (error: Exception) {
            // On failure, the pending slot is released and the receiver unregistered, but only if
            // this call had claimed it.
            registeredReceiver?.let { clearPendingPermission(it) }
            invoke.reject(error.message ?: "USB_PERMISSION_FAILED")
        }
    }

    @Command
    fun close(invoke: Invoke) {
        try {
            // Close errors reject with their message; on success the snapshot shows the session
            // gone.
            sessionManager.close()
            invoke.resolveObject(collectUsbState())
        } catch (error: Exception) {
            invoke.reject(error.message ?: "USB_CLOSE_FAILED")
        }
    }

    @Command
    fun getApplicationExitReasons(invoke: Invoke) {
        // Exit reasons are only available from API 30, so older systems reject with
        // EXIT_REASONS_UNSUPPORTED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            invoke.reject("EXIT_REASONS_UNSUPPORTED")
            return
        }
        try {
            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Each exit record becomes a map of timestamp, pid, numeric reason code and
            // description.
            val reasons = activityManager.getHistoricalProcessExitReasons(activity.packageName, 0, 0).map { info ->
                mapOf<String, Any?>(
                    "timestampEpochMs" to info.timestamp,
                    "pid" to info.pid,
                    "reasonCode" to info.reason,
                    "description" to info.description,
                )
            }
            invoke.resolveObject(
                mapOf(
                    "collectedAtEpochMs" to System.currentTimeMillis(),
                    "reasons" to reasons,
                ),
            )
        } catch (error: Exception) {
            // Every failure maps to the one fixed code, and the exception's message is dropped.
            invoke.reject("EXIT_REASONS_UNAVAILABLE")
        }
    }

    @Command
    fun installedVersionCode(invoke: Invoke) {
        val context = activity
        try {
            // Resolves with a bare Long, not a map. From API 28 the long version code is used, and
            // older systems widen the int versionCode. Only NameNotFoundException is caught.
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            invoke.resolveObject(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    packageInfo.versionCode.toLong()
                },
            )
        } catch (error: PackageManager.NameNotFoundException) {
            invoke.reject("APP_VERSION_CODE_UNAVAILABLE")
        }
    }

    @Command
    fun printToolInspectionReport(invoke: Invoke) {
        try {
            // The arguments are parsed on the calling thread and printing runs on the UI thread;
            // the catch covers only parsing and dispatch, and printReport settles the invoke
            // itself.
            val args = invoke.parseArgs(PrintToolInspectionReportArgs::class.java)
            (toolPrinter.host as Activity).runOnUiThread {
                toolPrinter.printReport(args, invoke)
            }
        } catch (error: Exception) {
            invoke.reject("TOOL_INSPECTION_PRINT_FAILED")
        }
    }

    @Command
    fun requestSensorFaultNotificationPermission(invoke: Invoke) {
        // Below API 33 no runtime permission exists, so the answer is always not_required.
        val sdkInt = Build.VERSION.SDK_INT
        val granted = sdkInt < Build.VERSION_CODES.TIRAMISU ||
            PermissionChecks.check(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        val requested = permissionPrefs.getBoolean("requested", false)
        // The order decides the status. If not granted, the stored flag separates DENIED from
        // REQUEST. For example, on API 34 the first call prompts, and after a refusal every later
        // call answers "denied" without prompting again.
        val state = when {
            sdkInt < Build.VERSION_CODES.TIRAMISU -> NotificationPermissionState.NOT_REQUIRED
            granted -> NotificationPermissionState.GRANTED
            requested -> NotificationPermissionState.DENIED
            else -> NotificationPermissionState.REQUEST
        }
        when (state) {
            NotificationPermissionState.NOT_REQUIRED -> invoke.resolveObject(mapOf("status" to "not_required"))
            NotificationPermissionState.GRANTED -> invoke.resolveObject(mapOf("status" to "granted"))
            NotificationPermissionState.DENIED -> invoke.resolveObject(mapOf("status" to "denied"))
            NotificationPermissionState.REQUEST -> {
                // The flag is written before the prompt, so a refused prompt is not shown again by
                // this method.
                permissionPrefs.edit().putBoolean("requested", true).apply()
                requestPermissionForAliases(
                    arrayOf("sensorFaultNotifications"),
                    invoke,
                    "onSensorFaultNotificationPermissionResult",
                )
            }
        }
    }

    @Command
    fun configureSensorFaultNotifications(invoke: Invoke) {
        try {
            val args = invoke.parseArgs(ConfigureSensorFaultNotificationsArgs::class.java)
            // The metadata is validated before it is saved; invalid input rejects and nothing is
            // saved.
            notificationHelper.saveMetadata(args.validated())
            invoke.resolveObject(mapOf("configured" to true))
        } catch (error: Exception) {
            invoke.reject(error.message ?: "SENSOR_FAULT_NOTIFICATION_CONFIGURE_FAILED")
        }
    }

    @Command
    fun openSensorFaultNotificationSettings(invoke: Invoke) {
        val context = activity
        try {
            // Opens the system notification settings for this package; "opened" means only that
            // the screen was started, not that any setting changed.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            context.startActivity(intent)
            invoke.resolveObject(mapOf("status" to "opened"))
        } catch (error: Exception) {
            invoke.reject(error.message ?: "SENSOR_FAULT_NOTIFICATION_SETTINGS_FAILED")
        }
    }

    @Command
    fun showSensorFaultNotification(invoke: Invoke) {
        try {
            val args = invoke.parseArgs(ShowSensorFaultNotificationArgs::class.java).validated()
            // "shown" carries the helper's return value for the validated arguments.
            invoke.resolveObject(mapOf("shown" to notificationHelper.showNotification(args)))
        } catch (error: Exception) {
            invoke.reject(error.message ?: "SENSOR_FAULT_NOTIFICATION_SHOW_FAILED")
        }
    }

    @Command
    fun write(invoke: Invoke) {
        try {
            val args = invoke.parseArgs(WriteArgs::class.java)
            // Accepts 1 to 4096 byte values, each from 0 to 255, and a timeout from 1 to 5000 ms.
            // Bytes arrive as ints, and toByte() keeps the bit pattern, so 255 becomes -1 and is
            // sent as 0xFF.
            require(args.bytes.isNotEmpty() && args.bytes.size <= 4096) { "USB_WRITE_LENGTH_INVALID" }
            require(args.bytes.all { it in 0..255 }) { "USB_WRITE_BYTE_INVALID" }
            require(args.timeoutMillis in 1..5000) { "USB_WRITE_TIMEOUT_INVALID" }
            val bytes = args.bytes.map { it.toByte() }.toByteArray()
            // The session id and generation go to sessionManager.write with the bytes, and its
            // return value is reported as bytesWritten.
            val bytesWritten = sessionManager.write(args.sessionId, args.generation, bytes, args.timeoutMillis)
            invoke.resolveObject(mapOf("bytesWritten" to bytesWritten))
        } catch (error: Exception) {
            invoke.reject(error.message ?: "USB_WRITE_FAILED")
        }
    }

    /**
     * Receives the CREATE_DOCUMENT result started by publishEvidence. A result other than
     * RESULT_OK rejects as cancelled, and the arguments are parsed again from the same invoke.
     */
    @ActivityCallback
    fun onEvidenceDocumentSelected(invoke: Invoke, result: ActivityResult) {
        try {
            if (result.resultCode != Activity.RESULT_OK) error("EVIDENCE_EXPORT_CANCELLED")
            val uri = result.data?.data ?: error("EVIDENCE_DOCUMENT_URI_MISSING")
            val args = invoke.parseArgs(EvidencePublishArgs::class.java).validatedInput()
            invoke.resolveObject(DiagnosticEvidencePublisher(activity).publishToSaf(uri, args))
        } catch (error: Exception) {
            invoke.reject(error.message ?: "EVIDENCE_PUBLISH_FAILED")
        }
    }

    /**
     * Logs only when the installed versionName ends in "-benchmark". runCatching keeps any lookup
     * failure from reaching the export flow, and elapsedRealtime gives monotonic milliseconds for
     * comparing stages.
     */
    fun logExportStage(invoke: Invoke, stage: String) {
        runCatching {
            val versionName = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
            if (versionName != null && versionName.endsWith("-benchmark")) {
                Log.i("TMS_EXPORT_DIAG", "[DEBUG-export-20261010] invoke=${invoke.id} stage=$stage elapsedMs=${SystemClock.elapsedRealtime()}")
            }
        }
    }

    @Command
    fun publishEvidence(invoke: Invoke) {
        try {
            val args = invoke.parseArgs(EvidencePublishArgs::class.java).validatedInput()
            val publisher = DiagnosticEvidencePublisher(activity)
            // From API 29 the evidence is written straight to MediaStore with no UI. Older systems
            // ask the user where to save it, and the answer arrives in onEvidenceDocumentSelected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                invoke.resolveObject(publisher.publishToMediaStore(args))
                return
            }
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "application/zip"
                // Suggests the ticket as the file name; ticket "T1" gives "T1.zip".
                putExtra(Intent.EXTRA_TITLE, "${args.ticket}.zip")
            }
            startActivityForResult(invoke, intent, "onEvidenceDocumentSelected")
        } catch (error: Exception) {
            invoke.reject(error.message ?: "EVIDENCE_PUBLISH_FAILED")
        }
    }

    @Command
    fun publishExport(invoke: Invoke) {
        // Logged before parsing, so even a call with bad arguments leaves a stage record.
        logExportStage(invoke, "picker_requested")
        try {
            // The arguments are only validated here; PublishResultHandler reads them again once a
            // tree is picked.
            invoke.parseArgs(ExportPublishArgs::class.java).validatedInput()
            // Both settle callbacks log a stage before and after settling the invoke, which shows
            // whether the resolve or reject call itself returned.
            val onPublished = { result: Any ->
                logExportStage(invoke, "picker_resolving")
                invoke.resolveObject(result)
                logExportStage(invoke, "picker_resolved")
            }
            val onRejected = { errorCode: String ->
                logExportStage(invoke, "picker_rejecting")
                invoke.reject(errorCode)
                logExportStage(invoke, "picker_rejected")
            }
            val onStage = { stage: String ->
                logExportStage(invoke, stage)
            }
            // Uses ActivityHolder.current rather than this plugin's activity, and rejects when
            // none is available.
            val exportActivity = ActivityHolder.current
            if (exportActivity == null) {
                onRejected("EXPORT_ACTIVITY_UNAVAILABLE")
                return
            }
            // The picker is launched on that activity's UI thread and settles the invoke only
            // through the callbacks.
            exportActivity.runOnUiThread {
                unnamed.TaskRunnable(exportActivity, unnamed.ResultHandler(this, invoke, 5), unnamed.LaunchListener { onStage("picker_launched") }, unnamed.PublishResultHandler(this, invoke), 3).run()
            }
        } catch (error: Exception) {
            // Follows the same reject-and-log sequence as onRejected so both failure routes leave
            // the same stage records.
            Log.e("TmsUsbPlugin", "publishExport failed", error)
            val errorCode = error.message ?: "EXPORT_PUBLISH_FAILED"
            logExportStage(invoke, "picker_rejecting")
            invoke.reject(errorCode)
            logExportStage(invoke, "picker_rejected")
        }
    }

    override fun onDestroy(hostActivity: LifecycleActivity) {
        val printView = toolPrinter.attachment as WebView?
        if (printView != null) {
            toolPrinter.failPrint(printView, "TOOL_INSPECTION_PRINT_UNAVAILABLE")
        }
        // The waiting permission invoke is rejected first, then clearPendingPermission(null)
        // clears the slot unconditionally and unregisters its receiver.
        pendingInvoke?.reject("USB_PLUGIN_DESTROYED")
        clearPendingPermission(null)
        if (receiverRegistered) {
            // runCatching absorbs the exception unregisterReceiver throws for a receiver that is
            // not registered.
            runCatching {
                activity.unregisterReceiver(detachReceiver)
            }
            receiverRegistered = false
        }
        runCatching {
            // A configuration change keeps the USB session alive.
            if (!hostActivity.isChangingConfigurations) {
                sessionManager.close()
            }
        }
    }

    /**
     * Devices are sorted by deviceId so the list order is stable between calls. driver is the
     * driver class's simple name, or null when no serial driver matches.
     */
    fun collectUsbState(): Map<String, Any?> {
        val devices = usbManager.deviceList.values
            .sortedBy { it.deviceId }
            .map { device ->
            val driver = UsbDriverLookup.findDriver(usbManager, device)
            mapOf(
                "deviceId" to device.deviceId,
                "vendorId" to device.vendorId,
                "productId" to device.productId,
                "deviceName" to device.deviceName,
                "hasPermission" to usbManager.hasPermission(device),
                "driver" to driver?.javaClass?.simpleName,
                "interfaces" to (0 until device.interfaceCount).map { index ->
                    val usbInterface = device.getInterface(index)
                    mapOf(
                        "interfaceNumber" to usbInterface.id,
                        "interfaceClass" to usbInterface.interfaceClass,
                        "interfaceSubclass" to usbInterface.interfaceSubclass,
                        "interfaceProtocol" to usbInterface.interfaceProtocol,
                        "endpoints" to (0 until usbInterface.endpointCount).map { endpointIdx ->
                            val endpoint = usbInterface.getEndpoint(endpointIdx)
                            mapOf(
                                "endpointAddress" to endpoint.address,
                                "direction" to endpoint.direction,
                                "type" to endpoint.type,
                                "maxPacketSize" to endpoint.maxPacketSize,
                            )
                        },
                    )
                },
            )
        }

        // Session and fault are read under one lock so the reported pair is consistent.
        val (session, fault) = synchronized(sessionManager.lock) {
            sessionManager.session to sessionManager.fault
        }
        // A fault wins over everything else. "open" also requires the session's handle to be
        // running, so a session whose handle has stopped reports "idle" while still listing its
        // ids.
        val state = when {
            fault != null -> "fault"
            session != null && session.handle.running.get() -> "open"
            else -> "idle"
        }

        // evidenceDirectory is null when external storage is unavailable, since
        // getExternalFilesDir returns null then.
        return mapOf(
            "usbHost" to activity.packageManager.hasSystemFeature(PackageManager.FEATURE_USB_HOST),
            "evidenceDirectory" to activity.getExternalFilesDir("rf-evidence")?.absolutePath,
            "state" to state,
            "sessionId" to session?.sessionId,
            "generation" to session?.generation,
            "deviceId" to session?.deviceId,
            "fault" to fault,
            "devices" to devices,
        )
    }

    fun findDeviceById(deviceId: Int): UsbDevice {
        // Searches a fresh device list, so a device detached since the last snapshot is not found.
        val device = usbManager.deviceList.values.firstOrNull { it.deviceId == deviceId }
        if (device != null) {
            return device
        }
        // error() throws, so the function needs no other return here.
        error("USB_DEVICE_NOT_FOUND")
    }

    /**
     * A null receiver clears the pending slot unconditionally. A non-null receiver clears it only
     * if it is still the current one by identity, so a late broadcast for an old request cannot
     * wipe a newer one.
     */
    fun clearPendingPermission(receiver: PermissionReceiver?) {
        val receiverToUnregister = synchronized(permissionLock) {
            val current = pendingPermissionReceiver
            if (receiver != null && current !== receiver) {
                null
            } else {
                pendingPermissionReceiver = null
                pendingInvoke = null
                current
            }
        }
        // Unregistering happens outside the lock, and runCatching ignores a receiver that is
        // already unregistered.
        receiverToUnregister?.let {
            runCatching { activity.unregisterReceiver(it) }
        }
    }

    @PermissionCallback
    private fun onSensorFaultNotificationPermissionResult(invoke: Invoke) {
        // Checks the actual grant again after the prompt rather than trusting the prompt's
        // outcome; below API 33 it is always granted.
        val granted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            PermissionChecks.check(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        val status = if (granted) "granted" else "denied"
        invoke.resolveObject(mapOf("status" to status))
    }

    fun modbusStatus(): Map<String, Any?> {
        // Reads the runtime's last status. The TCP state is sent as its enum name in lower case,
        // with the error beside it.
        val status = ModbusController.getRuntime().snapshot()
        return mapOf(
            "tcp" to mapOf(
                "state" to status.tcpStatus.state.name.lowercase(),
                "error" to status.tcpStatus.error,
            ),
            "localIpAddresses" to status.localIpAddresses,
        )
    }
}
