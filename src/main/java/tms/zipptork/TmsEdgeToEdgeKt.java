/*
 * Lays the window out behind the system bars on API levels below 35, and does nothing from 35 on.
 */
package tms.zipptork;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public final class TmsEdgeToEdgeKt {
    public static final void applyEdgeToEdge(Window window) {
        window.getClass();
        if (Build.VERSION.SDK_INT < 35) {
            if (Build.VERSION.SDK_INT >= 35) {
                window.setDecorFitsSystemWindows(false);
            } else if (Build.VERSION.SDK_INT >= 30) {
                window.setDecorFitsSystemWindows(false);
            } else {
                View decorView = window.getDecorView();
                // The bits are ORed into the current flags, so other visibility flags stay set.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 0x700);
            }
            if (Build.VERSION.SDK_INT >= 30) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                // Changes to the attributes object only take effect once written back with
                // setAttributes.
                window.setAttributes(attributes);
            }
        }
    }
}
