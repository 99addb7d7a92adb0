/*
 * Stand-in for the app's Rust core (JNI). ipc takes what the page posts,
 * {"cmd":"plugin:<plugin>|<command>","callback":N,"error":M,"payload":{...}}, runs the command
 * through PluginManager and answers on the same WebView with window["_N"](data) or
 * window["_M"](error). handleRequest serves the front end's files from assets, a single byte range
 * as 206 with just that range's bytes (416 when it starts past the end; one that ends before it
 * starts is ignored, as HTTP says). The other calls are recorded.
 */
package tms.zipptork;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import app.tauri.plugin.Invoke;
import app.tauri.plugin.PluginManager;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Rust {
    /** The WebViews Rust knows, by id. */
    public static final Map<String, WebView> webViews = new ConcurrentHashMap<>();
    /** The front end's files, by URL path. */
    public static final Map<String, byte[]> assets = new ConcurrentHashMap<>();
    public static final List<String> calls = new CopyOnWriteArrayList<>();
    private static final AtomicLong invokeIds = new AtomicLong();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    public static void onFirstActivityCreate() {
        calls.add("onFirstActivityCreate");
    }

    public static void onFirstActivityCreateWry() {
        calls.add("onFirstActivityCreateWry");
    }

    public static void ipc(String webViewId, String url, String message) {
        JsonNode request;
        try {
            request = Invoke.MAPPER.readTree(message);
        } catch (IOException e) {
            calls.add("ipc unreadable " + message);
            return;
        }
        String cmd = request.path("cmd").asText();
        long callback = request.path("callback").asLong();
        long error = request.path("error").asLong();
        Invoke.Sink sink = (success, json) -> answer(webViewId, success ? callback : error, json);
        int bar = cmd.indexOf('|');
        if (!cmd.startsWith("plugin:") || bar < 0) {
            sink.send(false, "\"command " + cmd.replace("\"", "") + " not found\"");
            return;
        }
        PluginManager.runCommand(invokeIds.incrementAndGet(), cmd.substring(7, bar), cmd.substring(bar + 1),
                request.path("payload").toString(), sink);
    }

    private static void answer(String webViewId, long callback, String json) {
        WebView webView = webViews.get(webViewId);
        if (webView != null) {
            new Handler(Looper.getMainLooper()).post(
                    () -> webView.evaluateJavascript("window[\"_" + callback + "\"](" + json + ")", null));
        }
    }

    public static WebResourceResponse handleRequest(String webViewId, WebResourceRequest request) {
        String path = request.getUrl().getPath();
        byte[] body = path == null ? null : assets.get(path);
        if (body == null) {
            return null;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        Map<String, String> headers = new HashMap<>();
        String range = request.getRequestHeaders().get("Range");
        Matcher matcher = RANGE.matcher(range == null ? "" : range);
        if (!matcher.matches() || !matcher.group(2).isEmpty() && Integer.parseInt(matcher.group(2)) < Integer.parseInt(matcher.group(1))) {
            return new WebResourceResponse(type, null, 200, "OK", headers, new ByteArrayInputStream(body));
        }
        int from = Integer.parseInt(matcher.group(1));
        if (from >= body.length) {
            headers.put("Content-Range", "bytes */" + body.length);
            return new WebResourceResponse(type, null, 416, "Range Not Satisfiable", headers, new ByteArrayInputStream(new byte[0]));
        }
        int to = matcher.group(2).isEmpty() ? body.length - 1 : Math.min(Integer.parseInt(matcher.group(2)), body.length - 1);
        headers.put("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        return new WebResourceResponse(type, null, 206, "Partial Content", headers,
                new ByteArrayInputStream(body, from, to - from + 1));
    }
}
