/*
 * Robolectric tests of the app shell built around MainActivity: the RustWebView that is the
 * content view's first child, its IPC bridge and plugin commands, its chrome client's permission
 * prompts, file chooser and JS dialogs, the service worker host guard, range responses for app
 * assets, lifecycle notices and the launcher activity. start builds the activity and picks out the
 * web view; post pushes one IPC message through the "ipc" JavaScript interface, drains the main
 * looper and returns the last script the view evaluated, which is how every command's answer is
 * read. request and fileInput build the platform parameter objects these callbacks need, and click
 * presses a button on the newest dialog.
 */
package tms.zipptork;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;

import app.tauri.annotation.ActivityCallback;
import app.tauri.annotation.Command;
import app.tauri.annotation.Permission;
import app.tauri.annotation.PermissionCallback;
import app.tauri.annotation.TauriPlugin;
import app.tauri.plugin.Invoke;
import app.tauri.plugin.Plugin;
import app.tauri.plugin.PluginManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import tms.zipptork.usb.NativeIngress;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    /**
     * The alias "camera" stands for the CAMERA permission; ask requests it by that alias.
     */
    @TauriPlugin(permissions = @Permission(alias = "camera", strings = Manifest.permission.CAMERA))
    public static class TestPlugin extends Plugin {
        public TestPlugin(Activity activity) {
            super(activity);
        }

        @Command
        public void pick(Invoke invoke) {
            // "picked" names the ActivityCallback method that receives this activity's result.
            startActivityForResult(invoke, new Intent(Intent.ACTION_GET_CONTENT), "picked");
        }

        @ActivityCallback
        private void picked(Invoke invoke, ActivityResult result) {
            invoke.resolveObject(result.getResultCode() + " " + result.getData().getDataString());
        }

        @Command
        public void ask(Invoke invoke) {
            requestPermissionForAliases(new String[] {"camera"}, invoke, "asked");
        }

        /**
         * Resolves with the name of the alias's permission state, read when the callback runs.
         */
        @PermissionCallback
        private void asked(Invoke invoke) {
            invoke.resolveObject(getPermissionStates().get("camera").name());
        }
    }

    private MainActivity activity;
    private RustWebView webView;

    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The web view is taken as child 0 of the content view.
        webView = (RustWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The error callback id is always callback + 1: post(..., 1) sends error 2, and a failure
     * calls window["_2"]. Only the last evaluated script is returned, so each call sees only its
     * own answer.
     */
    private String post(String cmd, int callback) {
        ((Ipc) shadowOf(webView).getJavascriptInterface("ipc"))
                .postMessage("{\"cmd\":\"" + cmd + "\",\"callback\":" + callback + ",\"error\":" + (callback + 1) + ",\"payload\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /**
     * Only the request parts the shown callers read are set: URL, headers, the GET method, main
     * frame, no redirect and no gesture.
     */
    static WebResourceRequest request(String url, Map<String, String> headers) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return headers; }
        };
    }

    /**
     * A single-file open request with the given accept types and capture flag; no title, file name
     * hint or intent.
     */
    static WebChromeClient.FileChooserParams fileInput(String[] accept, boolean capture) {
        return new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return accept; }
            public boolean isCaptureEnabled() { return capture; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
    }

    /**
     * Presses the button on the newest alert dialog only, then drains the looper so its listener
     * has run.
     */
    private static void click(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ipcCommandsAnswerOnTheirCallbacks() {
        start();
        // No plugin named "nope" is loaded, so the message goes to error callback 2; once "t" is
        // loaded, an unknown command fails on error callback 4.
        assertEquals("window[\"_2\"]({\"message\":\"Plugin nope not initialized\"})", post("plugin:nope|x", 1));
        PluginManager.load("t", new TestPlugin(activity));
        assertEquals("window[\"_4\"]({\"message\":\"No command gone found for plugin t\"})", post("plugin:t|gone", 3));
    }

    @Test
    public void startForResultAndPermissionAnswersReachTheirCallbacks() {
        start();
        PluginManager.load("t", new TestPlugin(activity));
        post("plugin:t|pick", 5);
        // The result is fed back for the very intent the command started, then the looper is idled
        // so the plugin's callback runs.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://docs/1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window[\"_5\"](\"-1 content://docs/1\")", shadowOf(webView).getLastEvaluatedJavascript());

        post("plugin:t|ask", 7);
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // The permission is granted before the result arrives, so the state that asked reads is
        // GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity.onRequestPermissionsResult(code, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("window[\"_7\"](\"GRANTED\")", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void systemUiBridge() throws Exception {
        start();
        TmsSystemUiBridge bridge = (TmsSystemUiBridge) shadowOf(webView).getJavascriptInterface("TmsSystemUi");
        assertEquals("{\"version\":\"1.4.4\",\"buildDate\":\"2026-12-06\"}", bridge.getBuildInfo());
        // Insets with the IME marked visible are dispatched through the decor view, which the
        // bridge then reports.
        activity.getWindow().getDecorView().dispatchApplyWindowInsets(
                new WindowInsets.Builder().setVisible(WindowInsets.Type.ime(), true).build());
        assertTrue(bridge.isImeVisible());
        // 24 is 8 | 16, the light status bar and light navigation bar appearance flags; both are
        // off before the call and both on after it.
        assertEquals(0, activity.getWindow().getInsetsController().getSystemBarsAppearance() & 24);
        bridge.setLightTheme(true);
        // setLightTheme's change is applied only after the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(24, activity.getWindow().getInsetsController().getSystemBarsAppearance() & 24);
    }

    @Test
    public void serviceWorkerGuardRefusesBlockedHosts() {
        start();
        // The guard starts out blocking only the app's own host.
        assertEquals(Collections.singleton("tauri.localhost"), CustomProtocolHostGuard.blockedHosts);
        CustomProtocolHostGuard.blockServiceWorkers(Set.of("cdn.example.org"));
        BlockedHostServiceWorkerClient client = new BlockedHostServiceWorkerClient();
        // Host matching ignores case and a trailing dot, so this request is refused with 403 and a
        // no-store header; a host that only shares the ending gets null, which lets the request
        // through.
        WebResourceResponse refused = client.shouldInterceptRequest(request("https://Cdn.Example.ORG./a.js", Map.of()));
        assertEquals(403, refused.getStatusCode());
        assertEquals("no-store", refused.getResponseHeaders().get("Cache-Control"));
        assertNull(client.shouldInterceptRequest(request("https://example.org/a.js", Map.of())));
    }

    @Test
    public void rangeResponseSurvivesTheWebViewsOwnSkip() throws Exception {
        start();
        // Each of the 256 bytes equals its own offset, so any byte read shows where it came from.
        byte[] clip = new byte[256];
        for (int i = 0; i < clip.length; i++) {
            clip[i] = (byte) i;
        }
        Rust.assets.put("/clip.bin", clip);
        // Range bytes=100-199 is inclusive, so 100 bytes, returned with status 206.
        WebResourceResponse response = shadowOf(webView).getWebViewClient()
                .shouldInterceptRequest(webView, request("http://tauri.localhost/clip.bin", Map.of("Range", "bytes=100-199")));
        assertEquals(206, response.getStatusCode());
        InputStream data = response.getData();
        // After the reader itself skips the range start, exactly the requested bytes remain: 100
        // of them, from value 100 through 199.
        assertEquals(100, data.skip(100));
        byte[] read = data.readAllBytes();
        assertEquals(100, read.length);
        assertEquals(100, read[0]);
        assertEquals((byte) 199, read[99]);
    }

    @Test
    public void permissionsAndGeolocation() {
        start();
        // CAMERA reports granted and READ_CONTACTS does not.
        assertTrue(PermissionHelper.hasPermission(activity, Manifest.permission.CAMERA));
        assertFalse(PermissionHelper.hasPermission(activity, Manifest.permission.READ_CONTACTS));
        List<String> allowed = new ArrayList<>();
        RustWebChromeClient chrome = (RustWebChromeClient) shadowOf(webView).getWebChromeClient();
        chrome.onGeolocationPermissionsShowPrompt("https://maps", (origin, allow, retain) -> allowed.add(origin + " " + allow));
        // A second request while the prompt is open is refused at once; the open one keeps its answer.
        chrome.onGeolocationPermissionsShowPrompt("https://other", (origin, allow, retain) -> allowed.add(origin + " " + allow));
        // While the first prompt is open, the second origin is answered false at once and the
        // first has no answer yet.
        assertEquals(List.of("https://other false"), allowed);
        // Coarse location is granted before the result is delivered, and the result denies the
        // second permission asked for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        // Fine location refused, coarse granted: from API 31 the origin still gets the position.
        assertEquals(List.of("https://other false", "https://maps true"), allowed);
    }

    @Test
    public void pageRequestWhileTheAppsPromptIsOpenIsRefused() {
        start();
        // The app's own notification prompt is now open with this request code.
        post("plugin:tms-usb|requestSensorFaultNotificationPermission", 13);
        int code = shadowOf(activity).getLastRequestedPermission().requestCode;
        // Android answers a request made while another prompt is open with an empty result.
        List<Boolean> allowed = new ArrayList<>();
        ((RustWebChromeClient) shadowOf(webView).getWebChromeClient())
                .onGeolocationPermissionsShowPrompt("https://maps", (origin, allow, retain) -> allowed.add(allow));
        // The page's geolocation request is refused at once with false instead of waiting.
        assertEquals(List.of(false), allowed);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(code, new String[] {Manifest.permission.POST_NOTIFICATIONS},
                new int[] {PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        // Finishing the app's prompt answers callback 13 with status granted.
        assertEquals("window[\"_13\"]({\"status\":\"granted\"})", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void photoInputAsksForTheCameraFirst() {
        start();
        List<Uri[]> photos = new ArrayList<>();
        ((RustWebChromeClient) shadowOf(webView).getWebChromeClient()).onShowFileChooser(webView, photos::add,
                fileInput(new String[] {"image/*"}, true));
        // A capture request for images asks for CAMERA first; only CAMERA is requested.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // After the denial the chooser callback gets exactly one null rather than an empty array.
        assertEquals(Collections.singletonList(null), photos);
    }

    @Test
    public void jsPromptAndConfirmDialogs() {
        start();
        List<String> answers = new ArrayList<>();
        RustWebChromeClient chrome = (RustWebChromeClient) shadowOf(webView).getWebChromeClient();
        // The prompt's field starts with the default text "T-1"; the entered "  Ann \n" reaches
        // the result trimmed to "Ann".
        chrome.onJsPrompt(webView, "", "Name?", "T-1", new JsPromptResult(r -> answers.add(((JsPromptResult) r).getStringResult())));
        EditText field = (EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        assertEquals("T-1", field.getText().toString());
        field.setText("  Ann \n");
        click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("Ann"), answers);
        JsResult confirmed = new JsResult(r -> { });
        chrome.onJsConfirm(webView, "", "Sure?", confirmed);
        click(AlertDialog.BUTTON_POSITIVE);
        // The positive button confirms.
        assertTrue(confirmed.getResult());
        // Cancel goes through DialogClickListener, which takes any JsResult.
        chrome.onJsConfirm(webView, "", "Sure?", new JsResult(r -> { }));
        click(AlertDialog.BUTTON_NEGATIVE);
        // The negative button closes the dialog.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void lifecycleNotices() {
        // The flag is reset and the current size of Rust.calls is kept, so only calls from this
        // test's launches are compared.
        MainActivity.observersAdded = false;
        int before = Rust.calls.size();
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Launched again in the same process: the stop notice follows the new activity.
        ActivityController<MainActivity> relaunched = Robolectric.buildActivity(MainActivity.class).setup();
        // Across both launches exactly these two calls are recorded, in this order.
        assertEquals(List.of("onFirstActivityCreate", "onFirstActivityCreateWry"), Rust.calls.subList(before, Rust.calls.size()));
        NativeIngress.calls.clear();
        relaunched.pause().stop();
        // Only calls from the relaunched activity's pause and stop remain after the clear, and
        // there is exactly one notice, with true.
        assertEquals(List.of("nativeAppLifecycleChanged(true)"), NativeIngress.calls);
    }

    @Test
    public void preflightIsTheLauncherAndStartsMainActivity() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("tms.zipptork");
        // The launcher intent resolves to the preflight activity, which starts MainActivity and
        // then finishes itself.
        assertEquals(WebViewPreflightActivity.class.getName(), launch.getComponent().getClassName());
        Activity preflight = Robolectric.buildActivity(WebViewPreflightActivity.class, launch).setup().get();
        assertEquals(MainActivity.class.getName(), shadowOf(preflight).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preflight.isFinishing());
    }
}
