/* Stand-in for androidx.core's WindowInsetsControllerCompat.Impl30 (an AAR): light bars through the window's insets controller. */
package androidx.core.view;

import android.view.Window;
import android.view.WindowInsetsController;

public class WindowInsetsControllerImpl30 extends WindowInsetsControllerImpl {
    private final Window window;

    public WindowInsetsControllerImpl30(Window window) {
        this.window = window;
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        set(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        set(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    /**
     * Sets only the insets controller's appearance; androidx also mirrors it in decor-view flags.
     */
    private void set(int appearance, boolean on) {
        window.getInsetsController().setSystemBarsAppearance(on ? appearance : 0, appearance);
    }
}
