/* Stand-in for androidx.core's WindowInsetsControllerCompat.Impl35 (an AAR): as from API 30. */
package unnamed;

import android.view.Window;

public class k41 extends j41 {
    public k41(Window window) {
        super(window);
    }
}
