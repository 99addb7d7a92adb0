/*
 * The app's activity: it builds the WebView with its clients, the "ipc" bridge to Rust and the
 * system UI bridge, and hands it to the plugins. WryLifecycleObserver stands in for
 * ProcessLifecycleOwner's, so it is added once per process; the stop notice follows the activity
 * that is showing, so TmsMeasurementLifecycleObserver is added to each MainActivity.
 */
package tms.zipptork;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowInsets;

import app.tauri.barcodescanner.BarcodeScannerPlugin;
import app.tauri.plugin.PluginManager;

import java.util.Collections;

import tms.zipptork.usb.TmsUsbPlugin;

import unnamed.ActivityHolder;
import unnamed.DialogClickListener;
import unnamed.PickerLauncher;

public final class MainActivity extends TauriActivity {
    static boolean observersAdded;
    // The custom protocol's origin, which Rust serves; its service workers would bypass Rust.
    static final String START_URL = "http://tauri.localhost";
    public volatile boolean imeVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHolder.current = this;
        ActivityHolder.pickerState.pickerActivity = this;
        TmsEdgeToEdgeKt.applyEdgeToEdge(getWindow());
        getWindow().getDecorView().setOnApplyWindowInsetsListener((view, insets) -> {
            // WindowInsets.isVisible exists from API 30; below, the IME state is not reported.
            imeVisible = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && insets.isVisible(WindowInsets.Type.ime());
            return view.onApplyWindowInsets(insets);
        });
        PluginManager.load("tms-usb", new TmsUsbPlugin(this));
        PluginManager.load("barcode-scanner", new BarcodeScannerPlugin(this));
        RustWebViewClient client = new RustWebViewClient(this);
        RustWebView webView;
        try {
            webView = new RustWebView(this, new String[0], "main");
        } catch (RuntimeException e) {
            new AlertDialog.Builder(this)
                    .setMessage("Android System WebView is missing or disabled.")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogClickListener(this, (byte) 0))
                    .show();
            return;
        }
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new RustWebChromeClient(this));
        new Ipc(webView, client);
        webView.addJavascriptInterface(new TmsSystemUiBridge(this), "TmsSystemUi");
        setContentView(webView);
        setWebView(webView);
        if (!observersAdded) {
            observersAdded = true;
            getLifecycle().addObserver(WryLifecycleObserver.INSTANCE);
        }
        getLifecycle().addObserver(TmsMeasurementLifecycleObserver.INSTANCE);
        CustomProtocolHostGuard.blockServiceWorkers(Collections.singleton(Uri.parse(START_URL).getHost()));
        // Rust makes the WebView and loads the start page; here the activity does it in its place.
        Rust.webViews.put(webView.getId_2(), webView);
        webView.loadUrl(START_URL);
    }

    @Override
    public void onDestroy() {
        if (ActivityHolder.current == this) {
            ActivityHolder.current = null;
        }
        // A picker still open on this activity can no longer answer: its export is failed and the
        // guard freed, so a later export is not refused as busy.
        ActivityHolder.PickerState pickerState = ActivityHolder.pickerState;
        if (pickerState.pickerActivity == this) {
            PickerLauncher guard = pickerState.guard;
            pickerState.pickerActivity = null;
            pickerState.guard = null;
            if (guard != null) {
                guard.callback.invoke("EXPORT_ACTIVITY_UNAVAILABLE");
            }
        }
        super.onDestroy();
    }
}
