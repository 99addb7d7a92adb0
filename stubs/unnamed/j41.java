/* Stand-in for androidx.core's WindowInsetsControllerCompat.Impl30 (an AAR): light bars through the window's insets controller. */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public class j41 extends pr1 {
    private final Window window;

    public j41(Window window) {
        this.window = window;
    }

    @Override
    public void a(boolean light) {
        set(WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, light);
    }

    @Override
    public void b(boolean light) {
        set(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, light);
    }

    private void set(int appearance, boolean on) {
        window.getInsetsController().setSystemBarsAppearance(on ? appearance : 0, appearance);
    }
}
