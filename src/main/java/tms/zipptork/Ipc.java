/*
 * Connects page JavaScript to native code under the name "ipc" and forwards each posted message to
 * Rust, along with the view's id and the client's current URL. The constructor picks the transport
 * once. It uses a web message listener when supported, and otherwise a JavaScript interface whose
 * postMessage is the entry point.
 */
package tms.zipptork;

import android.webkit.JavascriptInterface;

import androidx.webkit.WebViewCompat;
import androidx.webkit.WebViewFeature;

import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.SetsKt;

import unnamed.IpcMessageListener;

public final class Ipc {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public final RustWebViewClient client;
    public final RustWebView webView;

    public Ipc(RustWebView rustWebView, RustWebViewClient rustWebViewClient) {
        rustWebView.getClass();
        rustWebViewClient.getClass();
        this.webView = rustWebView;
        this.client = rustWebViewClient;
        // Prefer the web message listener; fall back to a JavaScript interface
        if (WebViewFeature.isFeatureSupported("WEB_MESSAGE_LISTENER")) {
            // The "*" origin rule offers the listener to pages from any origin.
            Set allowedOriginRules = SetsKt.setOf("*");
            IpcMessageListener listener = new IpcMessageListener(this, (byte) 7);
            // The feature flag alone is not enough. If the WebView's own check fails, the
            // constructor ends in an exception and no listener is added.
            WebViewCompat.addWebMessageListener(rustWebView, "ipc", allowedOriginRules, listener);
        } else {
            rustWebView.addJavascriptInterface(this, "ipc");
        }
    }

    @JavascriptInterface
    public final void postMessage(String message) {
        // Null messages are ignored, so Rust only receives real strings.
        if (message != null) {
            Rust.ipc(this.webView.getId_2(), this.client.currentUrl, message);
        }
    }

    public static final class Companion {
    }
}
