/*
 * Runs MainActivity under Robolectric from a script of JSON lines and prints what the app does in
 * answer. run() registers the content providers and camera features and calls launch(), which
 * starts the preflight activity and then MainActivity with the intent it produced. Each script
 * line is echoed, handled by step() on its first matching key, and followed by settle(), which
 * drains the main looper and starts or stops services until none are pending. The shadows feed
 * shared state: the last command ticket caught from evaluated scripts fills $TICKET, and the
 * ServiceWorkers and UsbHost fields are read by later steps. The prompt and waiting fields hold
 * intents started for a result until a permission or result step answers them.
 */
package tms.zipptork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.PermissionRequest;
import android.webkit.ServiceWorkerClient;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;
import android.webkit.ValueCallback;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import tms.zipptork.usb.NativeIngress;

import unnamed.DocumentTreeProvider;
import unnamed.MediaStoreProvider;
import unnamed.ScanCameraProvider;

/**
 * The start: brings MainActivity up as the system would and plays the host's part from a script,
 * one JSON object a line (see README). Run with mvn -B -q test -Dtest=StartRunner -Dscript=FILE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PrintingWebView.class, StartRunner.ServiceWorkers.class, UsbHost.class, PrintHost.class})
public class StartRunner {

    // The group is the non-empty text between the quotes after "commandTicket":, up to the next
    // double quote.
    private static final Pattern TICKET = Pattern.compile("\"commandTicket\":\"([^\"]+)\"");
    // The last command ticket the page was given, for $TICKET.
    private static String ticket = "";

    /** Prints each script the page is asked to evaluate. */
    @Implements(WebView.class)
    public static class PrintingWebView extends ShadowWebView {
        /**
         * The script is printed before it is run, and the ticket is read from it. find() takes
         * only the first ticket in a script, and a script with none keeps the previous ticket. The
         * call then goes to super so that Robolectric still records the script and its callback.
         */
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            System.out.println("eval " + script);
            Matcher matcher = TICKET.matcher(script);
            if (matcher.find()) {
                ticket = matcher.group(1);
            }
            super.evaluateJavascript(script, callback);
        }

        // The engine finishes the pages the app builds from data (the report to print).
        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            // The page-load success callbacks run here, before super records the data that
            // createPrintDocumentAdapter later reads.
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }

        // The engine's print renderer: the loaded page laid out as one page, written as it was loaded.
        @Implementation
        protected PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
            // The bytes are taken once, from the last loadDataWithBaseURL call, when the adapter
            // is made. Loads that come after it do not change what this adapter writes.
            byte[] page = getLastLoadDataWithBaseURL().data.getBytes(StandardCharsets.UTF_8);
            return new PrintDocumentAdapter() {
                @Override
                public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                        LayoutResultCallback callback, Bundle extras) {
                    // The layout is always reported as one page, and true tells the framework that
                    // the layout changed.
                    callback.onLayoutFinished(new PrintDocumentInfo.Builder(documentName).setPageCount(1).build(), true);
                }

                @Override
                public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                        WriteResultCallback callback) {
                    try {
                        // The destination receives the loaded data's UTF-8 bytes unchanged.
                        new FileOutputStream(destination.getFileDescriptor()).write(page);
                    } catch (IOException e) {
                        // The method returns after reporting the failure, so onWriteFinished is
                        // never called for a failed write.
                        callback.onWriteFailed(e.getMessage());
                        return;
                    }
                    callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
                }
            };
        }
    }

    /** The host's service-worker controller: keeps the client it is given. */
    @Implements(ServiceWorkerController.class)
    public static class ServiceWorkers {
        /**
         * The client is static, so the serviceWorker step can reach the client the app set through
         * any controller instance. It stays null until the app calls setServiceWorkerClient.
         */
        static ServiceWorkerClient client;

        @Implementation
        protected static ServiceWorkerController getInstance() {
            // Each call builds a new controller, but every instance writes to the same static
            // client. Its settings getter gives null.
            return new ServiceWorkerController() {
                public ServiceWorkerWebSettings getServiceWorkerWebSettings() {
                    return null;
                }

                public void setServiceWorkerClient(ServiceWorkerClient given) {
                    client = given;
                }
            };
        }
    }

    private final ObjectMapper mapper = new ObjectMapper();
    // The map is keyed by service class name, so repeated starts of one service reuse a single
    // controller until that service is stopped.
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    // This is raised before each startCommand, so the first start id is 1 and the ids keep rising
    // across services and relaunches.
    private int startId;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RustWebView webView;
    // The permission prompt the system shows, and the other activities started for a result.
    private Intent prompt;
    // The result passed to the chrome client by the last js step, which the dialog step checks for
    // a cancel.
    private JsPromptResult jsResult;
    // Intents wait here in the order they were started, and result steps answer the oldest first.
    private final List<Intent> waiting = new ArrayList<>();
    // These two fields count how many entries of Rust.calls and NativeIngress.calls have already
    // been printed, so each calls step shows only the new ones.
    private int rustCalls;
    private int nativeCalls;

    @Test
    public void run() throws Exception {
        // The document-tree provider is built with its own info. The media provider is registered
        // under MediaStore.AUTHORITY, so URIs with that authority resolve to it.
        Robolectric.buildContentProvider(DocumentTreeProvider.class).create(DocumentTreeProvider.info());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The device has a back camera.
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // The activity is running before the first script line, so every step has a page and a
        // WebView.
        launch();
        // The script path comes from the script system property. Each line must parse as JSON, or
        // readTree throws and the run stops.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            step(mapper.readTree(line));
            // Settling after each step lets posted work and the services it started finish before
            // the next line reads any state.
            settle();
        }
    }

    // As the system does: the launcher first, then the activity it starts.
    private void launch() {
        // setup() takes the preflight activity through create, start and resume, and the first
        // activity it starts is used as MainActivity's launch intent.
        Activity preflight = Robolectric.buildActivity(WebViewPreflightActivity.class).setup().get();
        Intent started = shadowOf(preflight).getNextStartedActivity();
        // Robolectric lists every start as one for a result too; this one waits for none.
        shadowOf(preflight).getNextStartedActivityForResult();
        System.out.println("started " + preflight.getClass().getName() + ", which started " + started.getComponent().getClassName());
        // MainActivity is built from the intent the preflight started, so its action and extras
        // match what that activity sent.
        controller = Robolectric.buildActivity(MainActivity.class, started).setup();
        activity = controller.get();
        // The WebView is expected to be the first child of the content view, and the cast fails if
        // it is not.
        webView = (RustWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A relaunch starts with no pending prompt or waiting activities, because those belonged
        // to the destroyed activity.
        prompt = null;
        waiting.clear();
        System.out.println("started " + activity.getClass().getName() + ", page " + webView.getUrl());
        settle();
    }

    // One branch a host action.
    private void step(JsonNode step) throws Exception {
        // The ipc value is written back out as JSON text, placeholders are replaced as plain
        // strings, and the result goes to the interface named "ipc". For example {"p":"$FILES/a"}
        // becomes {"p":"<files dir>/a"}. $TICKET becomes "" if no script has carried a ticket yet.
        if (step.has("ipc")) {
            // $FILES stands for the app's files folder, whose path the page gets from Rust.
            ((Ipc) shadowOf(webView).getJavascriptInterface("ipc"))
                    .postMessage(step.get("ipc").toString().replace("$FILES", activity.getFilesDir().getPath()).replace("$TICKET", ticket));
        } else if (step.has("bridge")) {
            // The interface is looked up by the bridge name, and the method is called through
            // call(), which prints its return value or a no-method message.
            Object bridge = shadowOf(webView).getJavascriptInterface(step.get("bridge").asText());
            System.out.println(bridge == null ? "no interface " + step.get("bridge").asText()
                    : "return " + call(bridge, step.get("call").asText(), step.path("args")));
        } else if (step.has("window")) {
            // The value printed is the window's system-bar appearance bitmask.
            System.out.println("systemBarsAppearance " + activity.getWindow().getInsetsController().getSystemBarsAppearance());
        } else if (step.has("grant") || step.has("deny")) {
            // Granted or denied earlier by the user, in the system's settings.
            if (step.has("grant")) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(step.get("grant").asText());
            } else {
                shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(step.get("deny").asText());
            }
        } else if (step.has("camera")) {
            JsonNode picture = step.get("camera");
            // The text is encoded at 300 by 300 in the named format, and BarcodeFormat.valueOf
            // throws for a name it does not know.
            BitMatrix matrix = new MultiFormatWriter().encode(picture.get("text").asText(),
                    BarcodeFormat.valueOf(picture.get("format").asText()), 300, 300);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int i = 0; i < pixels.length; i++) {
                // Pixels are filled row by row: index i is column i % width and row i / width.
                // With a width of 300, i = 301 gives (1, 1). The matrix's own size is used, not
                // 300.
                pixels[i] = matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? Color.BLACK : Color.WHITE;
            }
            // The finished bitmap is given to ScanCameraProvider as the frame the camera shows.
            ScanCameraProvider.show(Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888));
        } else if (step.has("file")) {
            // A file the Rust core writes: files/NAME in the app's files folder, evidence/NAME in
            // its evidence folder.
            String name = step.get("file").asText();
            // A name such as "evidence/r.json" goes under the external "rf-evidence" folder, and
            // any other name goes under the files folder.
            File base = name.startsWith("evidence/") ? activity.getExternalFilesDir("rf-evidence") : activity.getFilesDir();
            // Everything up to the first slash is dropped, so "files/a/b.txt" becomes "a/b.txt". A
            // name with no slash stays whole, because indexOf gives -1 and adding one gives 0.
            File file = new File(base, name.substring(name.indexOf('/') + 1));
            // Parent folders are created so that nested names such as "a/b.txt" can be written.
            file.getParentFile().mkdirs();
            byte[] bytes = step.get("text").asText().getBytes(StandardCharsets.UTF_8);
            Files.write(file.toPath(), bytes);
            // %064x pads with zeros because BigInteger drops leading zeros, so the digest always
            // prints as 64 hex digits.
            System.out.println("wrote " + name + ", size " + bytes.length + ", sha256 "
                    + String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes))));
        } else if (step.has("wait")) {
            // The wait passes in 10 ms slices that sleep in real time, move the looper clock
            // forward by 10 ms and start any pending services. A wait of 25 runs three slices, or
            // 30 ms, and a wait of zero or less runs none.
            for (long left = step.get("wait").asLong(); left > 0; left -= 10) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                startServices();
            }
        } else if (step.has("usb")) {
            // "attach" and "detach" change the device, and any other value prints the bytes the
            // app has sent to it.
            String action = step.get("usb").asText();
            if (action.equals("attach")) {
                System.out.println("attached device " + UsbHost.attach().getDeviceId());
            } else if (action.equals("detach")) {
                UsbHost.detach();
            } else {
                StringBuilder hex = new StringBuilder("received");
                for (byte b : UsbHost.received()) {
                    hex.append(String.format(" %02x", b));
                }
                System.out.println(hex);
            }
        } else if (step.has("usbPermission")) {
            // Only a request the app has made can be answered, because answerPermission sends the
            // stored PendingIntent.
            if (UsbHost.permissionRequest == null) {
                System.out.println("no USB permission prompt");
            } else {
                UsbHost.answerPermission(step.get("usbPermission").asBoolean());
            }
        } else if (step.has("permission")) {
            // The system's prompt answers through the activity's result, which also closes it.
            collect();
            if (prompt == null) {
                System.out.println("no permission prompt");
                return;
            }
            // The names come from the prompt itself, and they are marked granted only on a grant,
            // so a denial leaves their earlier state unchanged.
            String[] names = prompt.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            boolean grant = step.get("permission").asBoolean();
            if (grant) {
                shadowOf(activity.getApplication()).grantPermissions(names);
            }
            // The results have one entry per requested name, and all entries take the same answer.
            int[] results = new int[names.length];
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            Intent answered = prompt;
            // The prompt is cleared before the answer is delivered, so each prompt is answered
            // once.
            prompt = null;
            shadowOf(activity).receiveResult(answered, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        } else if (step.has("result")) {
            collect();
            if (waiting.isEmpty()) {
                System.out.println("no activity waits for a result");
                return;
            }
            // The oldest waiting activity is answered first.
            Intent started = waiting.remove(0);
            String result = step.get("result").asText();
            // "tree" returns the tree URI of the "Download" document, "photo" writes a 4 by 4 JPEG
            // to the EXTRA_OUTPUT URI and returns OK, and any other value cancels.
            if (result.equals("tree")) {
                shadowOf(activity).receiveResult(started, Activity.RESULT_OK,
                        new Intent().setData(DocumentsContract.buildTreeDocumentUri(DocumentTreeProvider.AUTHORITY, "Download")));
            } else if (result.equals("photo")) {
                // The camera app writes its picture to the output URI.
                try (OutputStream out = activity.getContentResolver().openOutputStream(started.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class))) {
                    Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
            } else {
                shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
            }
        } else if (step.has("asset")) {
            // The text is stored as UTF-8 bytes under the asset's name in Rust.assets.
            Rust.assets.put(step.get("asset").asText(), step.get("text").asText().getBytes(StandardCharsets.UTF_8));
        } else if (step.has("request")) {
            // The engine asks the app's WebView client for a page resource and reads the answer,
            // skipping a range's start itself.
            JsonNode request = step.get("request");
            // The map ignores case, so a header sent as "range" is still found under "Range".
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            if (request.has("headers")) {
                headers.putAll(mapper.convertValue(request.get("headers"), Map.class));
            }
            WebResourceResponse response = shadowOf(webView).getWebViewClient()
                    .shouldInterceptRequest(webView, ShellTest.request(request.get("url").asText(), headers));
            if (response == null) {
                System.out.println("response null, the engine loads it");
                return;
            }
            InputStream data = response.getData();
            String range = headers.get("Range");
            // The skip applies only to a 206 response for a request with a Range header. For
            // "bytes=5-9", substring(6, 7) is "5", so five bytes are skipped before the body is
            // printed.
            if (response.getStatusCode() == 206 && range != null) {
                data.skip(Long.parseLong(range.substring(6, range.indexOf('-'))));
            }
            // The headers are copied into a TreeMap so that they print in a stable, sorted order.
            System.out.println("response " + response.getStatusCode() + " " + response.getReasonPhrase() + ", " + response.getMimeType()
                    + ", " + new TreeMap<>(response.getResponseHeaders()) + ", body " + new String(data.readAllBytes(), StandardCharsets.UTF_8));
        } else if (step.has("serviceWorker")) {
            // The request carries no headers, and it reaches the client the app gave the
            // service-worker controller.
            WebResourceResponse response = ServiceWorkers.client.shouldInterceptRequest(ShellTest.request(step.get("serviceWorker").asText(), Map.of()));
            System.out.println(response == null ? "service worker request passes" : "service worker request " + response.getStatusCode());
        } else if (step.has("js")) {
            JsonNode js = step.get("js");
            RustWebChromeClient chrome = (RustWebChromeClient) shadowOf(webView).getWebChromeClient();
            // The receiver runs when the result is confirmed. It prints the prompt's string for a
            // prompt step, and "confirm" for alert and confirm steps.
            JsPromptResult result = new JsPromptResult(answer -> System.out.println("page gets "
                    + (js.has("prompt") ? "\"" + ((JsPromptResult) answer).getStringResult() + "\"" : "confirm")));
            jsResult = result;
            if (js.has("alert")) {
                chrome.onJsAlert(webView, webView.getUrl(), js.get("alert").asText(), result);
            } else if (js.has("confirm")) {
                chrome.onJsConfirm(webView, webView.getUrl(), js.get("confirm").asText(), result);
            } else {
                // If the step gives no default, the default text is empty.
                chrome.onJsPrompt(webView, webView.getUrl(), js.get("prompt").asText(), js.path("default").asText(""), result);
            }
            // This step reads the dialog the chrome client just showed and lists the positive and
            // negative buttons that are visible, in that order.
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            StringBuilder shown = new StringBuilder("dialog \"" + shadowOf(dialog).getMessage() + "\", buttons");
            for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button.getVisibility() == View.VISIBLE) {
                    shown.append(" ").append(button.getText());
                }
            }
            // A text field is listed only when the dialog's custom view is an EditText, which is
            // how a prompt shows.
            if (shadowOf(dialog).getView() instanceof EditText) {
                shown.append(", field \"").append(((EditText) shadowOf(dialog).getView()).getText()).append("\"");
            }
            System.out.println(shown);
        } else if (step.has("dialog")) {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            if (dialog == null || !dialog.isShowing()) {
                System.out.println("no dialog");
                return;
            }
            JsonNode answer = step.get("dialog");
            // The text goes into the field before any button is pressed, so a confirm returns it.
            if (answer.has("text")) {
                ((EditText) shadowOf(dialog).getView()).setText(answer.get("text").asText());
            }
            // "back" presses back, "cancel" clicks the negative button, and any other value clicks
            // the positive one. An object such as {"text":"x"} gives "" from asText(), so it
            // confirms.
            if (answer.asText().equals("back")) {
                dialog.onBackPressed();
            } else {
                dialog.getButton(answer.asText().equals("cancel") ? AlertDialog.BUTTON_NEGATIVE : AlertDialog.BUTTON_POSITIVE).performClick();
            }
            // Settling lets the click handlers and the work they post run before the cancel is
            // checked.
            settle();
            // Robolectric's JsResult only records a cancel.
            if (jsResult != null && shadowOf(jsResult).wasCancelled()) {
                System.out.println("page gets cancel");
            }
        } else if (step.has("geolocation")) {
            ((RustWebChromeClient) shadowOf(webView).getWebChromeClient()).onGeolocationPermissionsShowPrompt(step.get("geolocation").asText(),
                    (origin, allow, retain) -> System.out.println("geolocation " + origin + " allow=" + allow + " retain=" + retain));
        } else if (step.has("webPermission")) {
            // Each requested resource comes from the step's JSON array, and the origin is always
            // the start URL.
            String[] resources = mapper.convertValue(step.get("webPermission"), String[].class);
            shadowOf(webView).getWebChromeClient().onPermissionRequest(new PermissionRequest() {
                public Uri getOrigin() {
                    return Uri.parse(MainActivity.START_URL);
                }

                public String[] getResources() {
                    return resources;
                }

                public void grant(String[] granted) {
                    System.out.println("page granted " + Arrays.toString(granted));
                }

                public void deny() {
                    System.out.println("page denied");
                }
            });
        } else if (step.has("fileChooser")) {
            JsonNode chooser = step.get("fileChooser");
            // The accept list and capture flag make up the file input. Selected URIs are printed
            // as the page would receive them.
            boolean shown = shadowOf(webView).getWebChromeClient().onShowFileChooser(webView,
                    uris -> System.out.println("page gets " + Arrays.toString(uris)),
                    ShellTest.fileInput(mapper.convertValue(chooser.path("accept"), String[].class), chooser.path("capture").asBoolean()));
            // A false return means the client did not handle the chooser.
            if (!shown) {
                System.out.println("file chooser left to the engine");
            }
        } else if (step.has("lifecycle")) {
            // "stop" pauses and stops the activity, and "start" restarts and resumes it. Any other
            // value destroys it and relaunches from the preflight activity.
            String change = step.get("lifecycle").asText();
            if (change.equals("stop")) {
                controller.pause().stop();
            } else if (change.equals("start")) {
                controller.restart().resume();
            } else {
                controller.pause().stop().destroy();
                launch();
            }
        } else if (step.has("calls")) {
            // Only entries added since the last calls step are printed, and then both counters
            // move to the current sizes.
            System.out.println("rust " + Rust.calls.subList(rustCalls, Rust.calls.size())
                    + ", native " + NativeIngress.calls.subList(nativeCalls, NativeIngress.calls.size()));
            rustCalls = Rust.calls.size();
            nativeCalls = NativeIngress.calls.size();
        } else if (step.has("exited")) {
            JsonNode exit = step.get("exited");
            // An exit record for the app's package is added with the given pid and reason code.
            // The description is null when the step leaves it out.
            shadowOf(activity.getSystemService(ActivityManager.class)).addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                    .setProcessName(activity.getPackageName()).setTimestamp(System.currentTimeMillis()).setPid(exit.get("pid").asInt())
                    .setReason(exit.get("reason").asInt()).setDescription(exit.path("description").asText(null)).build());
        } else {
            // A line with none of the known keys is reported, and the run goes on.
            System.out.println("unknown step");
        }
    }

    // Sorts what was started for a result: the system's permission prompt, or another activity.
    private void collect() {
        // The loop drains every start-for-result the activity has recorded. A later permission
        // request replaces an earlier one, and every other start joins the waiting queue.
        ShadowActivity.IntentForResult started;
        while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
                prompt = started.intent;
            } else {
                waiting.add(started.intent);
            }
        }
    }

    // The method chosen is the first public one whose name and parameter count match, and Jackson
    // converts each argument to the declared parameter type. When args is missing, path() gives an
    // empty node, so only no-argument methods match. With no match, the message is returned and
    // printed as the result.
    private Object call(Object target, String name, JsonNode args) throws Exception {
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.size()) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = mapper.convertValue(args.get(i), method.getParameterTypes()[i]);
                }
                return method.invoke(target, values);
            }
        }
        return "no method " + name;
    }

    // Runs what is due on the main thread and starts the services the app asked for.
    private void settle() {
        // The looper is idled again after any service starts, because onStartCommand can post more
        // work or start more services. The loop ends after a pass that starts none.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (startServices());
    }

    // Services the app stopped are destroyed and forgotten first, so a later start of the same
    // class builds and creates a new instance.
    private boolean startServices() {
        boolean started = false;
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = intent.getComponent().getClassName();
            ServiceController<? extends Service> service = services.get(name);
            try {
                if (service == null) {
                    // A service is built and created only on its first start, and every start then
                    // calls startCommand with the delivered intent, flags 0 and the next id. An
                    // unknown class name turns into an IllegalStateException.
                    service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                    services.put(name, service);
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            service.withIntent(intent).startCommand(0, ++startId);
            started = true;
        }
        return started;
    }
}
