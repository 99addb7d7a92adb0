/*
 * Stand-in for CameraX's ProcessCameraProvider and PreviewView (AARs) over the device's camera, a
 * host. bind takes the camera facing 0 (front) or 1 (back) if the device has it, and show is the
 * host's side: the camera is shown a picture, and a bound analyzer gets one frame of it on its
 * executor.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class ScanCameraProvider {
    private static ScanCameraProvider instance;
    private PackageManager packageManager;
    private Executor executor;
    private Consumer<ImageProxy> analyzer;

    public static synchronized ProviderFuture getInstance(Context context) {
        if (instance == null) {
            instance = new ScanCameraProvider();
        }
        // The device's, read again each time (tests give each run a new application)
        instance.packageManager = context.getApplicationContext().getPackageManager();
        ProviderFuture future = new ProviderFuture();
        future.complete(instance);
        return future;
    }

    public static View previewView(Context context) {
        return new View(context);
    }

    public synchronized void bind(int facing, Executor executor, Consumer<ImageProxy> analyzer) {
        if (!packageManager.hasSystemFeature(facing == 0 ? PackageManager.FEATURE_CAMERA_FRONT : PackageManager.FEATURE_CAMERA)) {
            throw new IllegalArgumentException("No available camera can be found");
        }
        this.executor = executor;
        this.analyzer = analyzer;
    }

    public synchronized void unbindAll() {
        executor = null;
        analyzer = null;
    }

    public static void show(Bitmap picture) {
        Executor executor;
        Consumer<ImageProxy> analyzer;
        synchronized (ScanCameraProvider.class) {
            if (instance == null) {
                return;
            }
            synchronized (instance) {
                executor = instance.executor;
                analyzer = instance.analyzer;
            }
        }
        if (analyzer != null) {
            executor.execute(() -> analyzer.accept(new ImageProxy(-1, picture.getWidth(), picture.getHeight(), picture, null)));
        }
    }
}
