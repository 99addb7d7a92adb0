/* Stand-in (compile only) for appcompat's MenuBuilder.Callback: each implementer overrides its part. */
package unnamed;

import android.view.MenuItem;

public interface MenuListener {
    default boolean onMenuItemSelected(Token menu, MenuItem item) {
        throw new UnsupportedOperationException();
    }

    default void onMenuModeChange(Token menu) {
        throw new UnsupportedOperationException();
    }
}
