/* Stand-in for androidx.core's WindowInsetsControllerCompat.Impl26, for API 26-29 (an AAR): light bars through the decor view's flags. */
package androidx.core.view;

import android.view.View;
import android.view.Window;

public class WindowInsetsControllerImpl26 extends WindowInsetsControllerImpl {
    private final Window window;

    public WindowInsetsControllerImpl26(Window window) {
        this.window = window;
    }

    @Override
    public void setAppearanceLightNavigationBars(boolean light) {
        set(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }

    @Override
    public void setAppearanceLightStatusBars(boolean light) {
        set(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    /**
     * Only flips decor-view flags; androidx, when lighting a bar, also clears window translucency
     * flags.
     */
    private void set(int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
