/* Stand-in for androidx.core's WindowInsetsControllerCompat.Impl for API 26-29 (an AAR): light bars through the decor view's flags. */
package unnamed;

import android.view.View;
import android.view.Window;

public class i41 extends pr1 {
    private final Window window;

    public i41(Window window) {
        this.window = window;
    }

    @Override
    public void a(boolean light) {
        set(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    @Override
    public void b(boolean light) {
        set(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    private void set(int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
