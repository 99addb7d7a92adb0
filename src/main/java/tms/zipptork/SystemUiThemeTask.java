/*
 * Passes the lightTheme flag to a window controller for the bridge's activity window.
 * TmsSystemUiBridge posts it through runOnUiThread.
 */
package tms.zipptork;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import androidx.core.view.WindowInsetsControllerImpl;
import androidx.core.view.WindowInsetsControllerImpl26;
import androidx.core.view.WindowInsetsControllerImpl30;
import androidx.core.view.WindowInsetsControllerImpl35;

public final class SystemUiThemeTask implements Runnable {
    public final boolean lightTheme;
    public final TmsSystemUiBridge bridge;

    public SystemUiThemeTask(TmsSystemUiBridge tmsSystemUiBridge, boolean lightTheme) {
        this.bridge = tmsSystemUiBridge;
        this.lightTheme = lightTheme;
    }

    @Override
    public final void run() {
        Activity activity = this.bridge.activity;
        Window window = activity.getWindow();
        activity.getWindow().getDecorView();
        // The controller class is chosen by API level: WindowInsetsControllerImpl35 from 35,
        // WindowInsetsControllerImpl30 from 30 to 34, and WindowInsetsControllerImpl26 below 30.
        // The status bars and the navigation bars then get the same flag.
        WindowInsetsControllerImpl controller = Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ? new WindowInsetsControllerImpl35(window) : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new WindowInsetsControllerImpl30(window) : new WindowInsetsControllerImpl26(window);
        boolean light = this.lightTheme;
        controller.setAppearanceLightStatusBars(light);
        controller.setAppearanceLightNavigationBars(light);
    }
}
