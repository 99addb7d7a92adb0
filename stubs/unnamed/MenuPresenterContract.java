/* Stand-in (compile only) for appcompat's MenuPresenter. */
package unnamed;

import android.content.Context;

public interface MenuPresenterContract {
    boolean collapseItem(PendingTask item);

    boolean expandItem(PendingTask item);

    void attachMenu(Context context, Token menu);
}
