/* Stand-in (compile only) for appcompat's MenuBuilder, a Menu. */
package unnamed;

import android.view.Menu;

public abstract class Token implements Menu {
    public abstract boolean performItemAction(android.view.MenuItem item, MenuPresenterContract presenter, int flags);
}
