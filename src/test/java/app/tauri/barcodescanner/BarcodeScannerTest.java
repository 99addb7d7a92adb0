/*
 * Robolectric tests that drive the barcode-scanner plugin through PluginManager.runCommand, hand
 * it ZXing-rendered barcode images through ScanCameraProvider.show, and check the plugin's answers
 * and the content view's children. setup gives the device camera features and the CAMERA
 * permission before MainActivity is built. run sends a command and then idles the main looper so
 * work the plugin posts has run before any assertion. Each answer is recorded as one string in
 * answers, so a test can compare the exact sequence, including the absence of any answer.
 */
package app.tauri.barcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.ViewGroup;

import app.tauri.plugin.PluginManager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tms.zipptork.MainActivity;
import unnamed.ScanCameraProvider;

@RunWith(RobolectricTestRunner.class)
public class BarcodeScannerTest {
    /**
     * Each callback appends "<command> resolved <json>" or "<command> rejected <json>" in the
     * order the answers arrive; a scan that is still running adds nothing.
     */
    private final List<String> answers = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void start() {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        // Both camera feature flags are set, and the permission is granted, before the activity is
        // built; the permission test revokes it afterwards, so the refusal comes from the check
        // made when scan runs.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void run(String command, String args) {
        // The first argument is 0 and the plugin name is "barcode-scanner"; the success flag picks
        // the word "resolved" or "rejected".
        PluginManager.runCommand(0, "barcode-scanner", command, args,
                (success, json) -> answers.add(command + (success ? " resolved " : " rejected ") + json));
        // Answers and view changes can be posted to the main thread, so the looper is drained
        // before the caller looks at answers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(BarcodeFormat format, String text, int width, int height) throws Exception {
        // The bitmap takes its size from the returned matrix rather than from the requested width
        // and height.
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, width, height);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Pixel i is read row by row: x = i % width, y = i / width. With a width of 200, i =
            // 450 gives x = 50, y = 2. Set modules become black and the rest white.
            pixels[i] = matrix.get(i % matrix.getWidth(), i / matrix.getWidth()) ? Color.BLACK : Color.WHITE;
        }
        ScanCameraProvider.show(Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scanForQrCodesResolvesWithTheQrCodeOnly() throws Exception {
        run("scan", "{\"formats\":[\"QR_CODE\"]}");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Two children while a scan runs: the page and the preview the scan added; a later
        // assertion expects one again once the scan resolves.
        assertEquals(2, content.getChildCount());
        show(BarcodeFormat.EAN_13, "4006381333931", 300, 120);
        // An EAN-13 is not among the requested formats, so it brings no answer and the scan keeps
        // waiting.
        assertEquals(List.of(), answers);
        show(BarcodeFormat.QR_CODE, "tms-42", 200, 200);
        assertEquals(1, answers.size());
        // Only a prefix is compared, because the bounds numbers depend on where the code is found
        // in the image.
        assertTrue(answers.get(0), answers.get(0).startsWith("scan resolved {\"content\":\"tms-42\",\"format\":\"QR_CODE\",\"bounds\":{\"left\":"));
        // The preview is gone and the page is shown alone again.
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void scanWithoutFormatsResolvesWithAnEan13() throws Exception {
        // With no formats given, the EAN-13 is accepted.
        run("scan", "{}");
        show(BarcodeFormat.EAN_13, "4006381333931", 300, 120);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0), answers.get(0).startsWith("scan resolved {\"content\":\"4006381333931\",\"format\":\"EAN_13\""));
    }

    @Test
    public void secondScanWhileOneRunsIsBusy() {
        run("scan", "{}");
        run("scan", "{}");
        // The second scan is rejected as busy while the first keeps running, which is why the
        // first adds no answer.
        assertEquals(List.of("scan rejected {\"message\":\"scan busy\"}"), answers);
    }

    @Test
    public void cancelRejectsTheScanAndResolves() throws Exception {
        run("scan", "{\"windowed\":true}");
        run("cancel", "{}");
        show(BarcodeFormat.QR_CODE, "late", 200, 200);
        // Cancel rejects the running scan before it resolves itself with null; the QR code shown
        // after the cancel adds no answer, because the scan has already ended.
        assertEquals(List.of("scan rejected {\"message\":\"cancelled\"}", "cancel resolved null"), answers);
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void scanWithoutCameraPermissionIsRefused() {
        // The permission is revoked after the activity was built with it granted, so the refusal
        // comes from the check scan makes.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        run("scan", "{}");
        assertEquals(List.of("scan rejected {\"message\":\"camera unavailable\"}"), answers);
    }
}
