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
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                window.setDecorFitsSystemWindows(false);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                window.setDecorFitsSystemWindows(false);
            } else {
                View decorView = window.getDecorView();
                // The bits are ORed into the current flags, so other visibility flags stay set.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
                // Changes to the attributes object only take effect once written back with
                // setAttributes.
                window.setAttributes(attributes);
            }
        }
    }
}
