/*
 * Passes the lightTheme flag to a window controller for the bridge's activity window.
 * TmsSystemUiBridge posts it through runOnUiThread.
 */
package tms.zipptork;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import unnamed.i41;
import unnamed.j41;
import unnamed.k41;
import unnamed.pr1;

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
        // The controller class is chosen by API level: k41 from 35, j41 from 30 to 34, and i41
        // below 30. Both b and a then get the same flag.
        pr1 controller = Build.VERSION.SDK_INT >= 35 ? new k41(window) : Build.VERSION.SDK_INT >= 30 ? new j41(window) : new i41(window);
        boolean z = this.lightTheme;
        controller.b(z);
        controller.a(z);
    }
}
