/* Stand-in for androidx.core's WindowInsetsControllerCompat.Impl35 (an AAR): as from API 30. */
package androidx.core.view;

import android.view.Window;

public class WindowInsetsControllerImpl35 extends WindowInsetsControllerImpl30 {
    public WindowInsetsControllerImpl35(Window window) {
        super(window);
    }
}
