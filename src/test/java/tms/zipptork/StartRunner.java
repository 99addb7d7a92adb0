package tms.zipptork;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import unnamed.DocumentTreeProvider;
import unnamed.MediaStoreProvider;
import unnamed.ScanCameraProvider;

/**
 * The start: brings MainActivity up as the system would and plays the host's part from a script,
 * one JSON object a line (see README). Run with mvn -B -q test -Dtest=StartRunner -Dscript=FILE.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartRunner.PrintingWebView.class, UsbHost.class})
public class StartRunner {

    /** Prints each script the page is asked to evaluate. */
    @Implements(WebView.class)
    public static class PrintingWebView extends ShadowWebView {
        @Implementation
        @Override
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            System.out.println("eval " + script);
            super.evaluateJavascript(script, callback);
        }

        // The engine finishes the pages the app builds from data (the report to print).
        @Implementation
        @Override
        protected void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
            performSuccessfulPageLoadClientCallbacks();
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
        }
    }

    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private MainActivity activity;
    private RustWebView webView;
    private ShadowActivity.PermissionsRequest answeredPrompt;

    @Test
    public void run() throws Exception {
        Robolectric.buildContentProvider(DocumentTreeProvider.class).create(DocumentTreeProvider.info());
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // The device has a back camera.
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // As the system does: the launcher first, then the activity it starts.
        Activity preflight = Robolectric.buildActivity(WebViewPreflightActivity.class).setup().get();
        Intent started = shadowOf(preflight).getNextStartedActivity();
        System.out.println("started " + preflight.getClass().getName() + ", which started " + started.getComponent().getClassName());
        activity = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        webView = (RustWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("started " + activity.getClass().getName() + ", page " + webView.getUrl());
        settle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            step(mapper.readTree(line));
            settle();
        }
    }

    // One branch a host action.
    private void step(JsonNode step) throws Exception {
        if (step.has("ipc")) {
            // $FILES stands for the app's files folder, whose path the page gets from Rust.
            ((Ipc) shadowOf(webView).getJavascriptInterface("ipc"))
                    .postMessage(step.get("ipc").toString().replace("$FILES", activity.getFilesDir().getPath()));
        } else if (step.has("bridge")) {
            System.out.println("return " + call(shadowOf(webView).getJavascriptInterface(step.get("bridge").asText()),
                    step.get("call").asText(), step.path("args")));
        } else if (step.has("window")) {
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
            BitMatrix matrix = new MultiFormatWriter().encode(picture.get("text").asText(),
                    BarcodeFormat.valueOf(picture.get("format").asText()), 300, 300);
            int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
            for (int i = 0; i < pixels.length; i++) {
                pixels[i] = matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? Color.BLACK : Color.WHITE;
            }
            ScanCameraProvider.show(Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888));
        } else if (step.has("file")) {
            // A file the Rust core writes: files/NAME in the app's files folder, evidence/NAME in
            // its evidence folder.
            String name = step.get("file").asText();
            File base = name.startsWith("evidence/") ? activity.getExternalFilesDir("rf-evidence") : activity.getFilesDir();
            File file = new File(base, name.substring(name.indexOf('/') + 1));
            file.getParentFile().mkdirs();
            byte[] bytes = step.get("text").asText().getBytes(StandardCharsets.UTF_8);
            Files.write(file.toPath(), bytes);
            System.out.println("wrote " + name + ", size " + bytes.length + ", sha256 "
                    + String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes))));
        } else if (step.has("wait")) {
            for (long left = step.get("wait").asLong(); left > 0; left -= 10) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                startServices();
            }
        } else if (step.has("usb")) {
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
            if (UsbHost.permissionRequest == null) {
                System.out.println("no USB permission prompt");
            } else {
                UsbHost.answerPermission(step.get("usbPermission").asBoolean());
            }
        } else if (step.has("permission")) {
            ShadowActivity.PermissionsRequest prompt = shadowOf(activity).getLastRequestedPermission();
            if (prompt == null || prompt == answeredPrompt) {
                System.out.println("no permission prompt");
                return;
            }
            answeredPrompt = prompt;
            boolean grant = step.get("permission").asBoolean();
            if (grant) {
                shadowOf(activity.getApplication()).grantPermissions(prompt.requestedPermissions);
            }
            int[] results = new int[prompt.requestedPermissions.length];
            Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            activity.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, results);
        } else if (step.has("result")) {
            // Permission prompts are started for a result too; they are answered by "permission".
            ShadowActivity.IntentForResult started;
            do {
                started = shadowOf(activity).getNextStartedActivityForResult();
            } while (started != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction()));
            if (started == null) {
                System.out.println("no activity waits for a result");
                return;
            }
            if (step.get("result").asText().equals("tree")) {
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                        new Intent().setData(DocumentsContract.buildTreeDocumentUri(DocumentTreeProvider.AUTHORITY, "Download")));
            } else {
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
            }
        } else {
            System.out.println("unknown step");
        }
    }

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
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (startServices());
    }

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
