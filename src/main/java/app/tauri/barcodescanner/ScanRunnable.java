/*
 * Runs one scan request for BarcodeScannerPlugin: kind 0 starts a scan and kind 1 cancels it.
 * Starting checks the session, the camera feature, camera permission, a single visible WebView and
 * the activity lifecycle. It then claims the shared ScanSession with a new token, records the host
 * and pending invoke on the plugin, starts the camera and posts a DispatchTask with the requested
 * format ids to the UI thread. Cancelling runs plugin cleanup and answers both the pending invoke
 * and the cancelling one.
 */
package app.tauri.barcodescanner;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;

import app.tauri.PermissionState;
import app.tauri.plugin.Invoke;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import unnamed.DebugLog;
import unnamed.DispatchTask;
import unnamed.LifecycleActivity;
import unnamed.ViewChildren;

public final class ScanRunnable implements Runnable {
    // 0 starts a scan, 1 cancels the running one
    private final byte kind;
    private final LifecycleActivity activity;
    private final BarcodeScannerPlugin plugin;
    private final Invoke invoke;

    /**
     * Argument order selects the kind: plugin, activity, invoke builds a cancel task.
     */
    public ScanRunnable(BarcodeScannerPlugin barcodeScannerPlugin, LifecycleActivity activity, Invoke invoke) {
        this.kind = 1;
        this.plugin = barcodeScannerPlugin;
        this.activity = activity;
        this.invoke = invoke;
    }

    /**
     * Plugin, invoke, activity builds a start task.
     */
    public ScanRunnable(BarcodeScannerPlugin barcodeScannerPlugin, Invoke invoke, LifecycleActivity activity) {
        this.kind = 0;
        this.plugin = barcodeScannerPlugin;
        this.invoke = invoke;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Invoke invoke = this.invoke;
        LifecycleActivity activity = this.activity;
        BarcodeScannerPlugin barcodeScannerPlugin = this.plugin;
        switch (this.kind) {
            case 0:
                ScanSession scanSession = barcodeScannerPlugin.scanSession;
                // Fails at once while another session holds the scanner, before any view or
                // permission work is done.
                if (scanSession.active) {
                    invoke.reject("scan busy", null);
                    return;
                }
                // A camera facing either way and a granted camera permission are both required; if
                // either is missing, the same message is sent.
                if (!barcodeScannerPlugin.activity.getPackageManager().hasSystemFeature("android.hardware.camera.any") || barcodeScannerPlugin.getPermissionStates().get("camera") != PermissionState.GRANTED) {
                    invoke.reject("camera unavailable", null);
                    return;
                }
                ViewGroup viewGroup = activity.findViewById(android.R.id.content);
                WebView webView = null;
                if (viewGroup != null) {
                    Sequence webViews = SequencesKt.filterIsInstance(new ViewChildren(viewGroup, (byte) 14), WebView.class);
                    // Take the only attached and shown WebView; none or several give null
                    Iterator iterator = webViews.iterator();
                    boolean found = false;
                    while (iterator.hasNext()) {
                        WebView candidate = (WebView) iterator.next();
                        // Hidden or detached WebViews are skipped before counting, so one visible
                        // WebView among hidden ones is still chosen; if two are visible, the
                        // second clears the choice and ends the loop.
                        if (!candidate.isAttachedToWindow() || !candidate.isShown()) {
                            continue;
                        }
                        if (found) {
                            webView = null;
                            break;
                        }
                        found = true;
                        webView = candidate;
                    }
                }
                // The activity must not be finishing or destroyed, and its lifecycle must be
                // STARTED or RESUMED; any failure here, or the lack of a single WebView, reports
                // camera unavailable.
                if (activity.isFinishing() || activity.isDestroyed() || activity.lifecycleRegistry.state.compareTo(Lifecycle.State.STARTED) < 0 || webView == null) {
                    invoke.reject("camera unavailable", null);
                    return;
                }
                ScanOptions scanOptions;
                try {
                    scanOptions = invoke.mapper.readValue(invoke.argsJson, ScanOptions.class);
                } catch (JsonProcessingException e) {
                    // Unreadable arguments are thrown on unchecked, as Kotlin would.
                    throw new IllegalArgumentException(e.getMessage(), e);
                }
                BarcodeScannerPlugin.ScanHost host = new BarcodeScannerPlugin.ScanHost(activity, webView);
                if (scanSession.active) {
                    DebugLog.report("scan busy");
                    return;
                }
                // Claiming the session sets active and advances the token, for example from 4 to
                // 5, and the plugin copies it into currentToken so the stopScan below is given
                // this session's token.
                scanSession.active = true;
                long nextToken = scanSession.token + 1;
                scanSession.token = nextToken;
                barcodeScannerPlugin.currentToken = nextToken;
                barcodeScannerPlugin.scanHost = host;
                // Kept so that a later cancel task can answer this request.
                barcodeScannerPlugin.pendingInvoke = invoke;
                try {
                    String cameraDirection = scanOptions.getCameraDirection();
                    if (cameraDirection == null) {
                        cameraDirection = "back";
                    }
                    barcodeScannerPlugin.startCamera(host, cameraDirection, scanOptions.getWindowed());
                    ArrayList formatIds = new ArrayList();
                    String[] formats = scanOptions.getFormats();
                    // Null formats become an empty list of ids.
                    if (formats == null) {
                        formats = new String[0];
                    }
                    for (String formatName : formats) {
                        // Names absent from barcodeFormats are dropped without error, so ["a","b"]
                        // with only "a" mapped gives one id.
                        Integer formatId = barcodeScannerPlugin.barcodeFormats.get(formatName);
                        if (formatId != null) {
                            formatIds.add(formatId);
                        }
                    }
                    activity.runOnUiThread(new DispatchTask(activity, barcodeScannerPlugin, formatIds, (byte) 1));
                    return;
                } catch (Exception e2) {
                    // Any failure while starting the camera or mapping formats ends the session
                    // just claimed, through its token.
                    barcodeScannerPlugin.stopScan(barcodeScannerPlugin.currentToken);
                    return;
                }
            default:
                BarcodeScannerPlugin.ScanHost scanHost = barcodeScannerPlugin.scanHost;
                // A cancel acts only when the current scan host belongs to this activity; with no
                // host, or a host on another activity, nothing is cleaned up.
                if ((scanHost != null ? scanHost.activity : null) != activity) {
                    invoke.resolve();
                    return;
                }
                // Captured before cleanup so the original request can still be answered
                // afterwards.
                Invoke scanInvoke = barcodeScannerPlugin.pendingInvoke;
                try {
                    barcodeScannerPlugin.cleanup();
                    if (scanInvoke != null) {
                        // The scan request is told it was cancelled before the cancelling request
                        // is answered.
                        scanInvoke.reject("cancelled", null);
                    }
                    invoke.resolve();
                    return;
                } catch (Exception e) {
                    if (scanInvoke != null) {
                        scanInvoke.reject("cleanup failed", null);
                    }
                    invoke.reject("cleanup failed", null);
                    return;
                }
        }
    }
}
