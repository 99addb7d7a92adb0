/* Stand-in (compile only) for appcompat's MenuBuilder.Callback and Guava's FutureCallback: each implementer overrides its part. */
package unnamed;

import android.view.MenuItem;

public interface MenuListener {
    default boolean onMenuItemSelected(Token menu, MenuItem item) {
        throw new UnsupportedOperationException();
    }

    default void onMenuModeChange(Token menu) {
        throw new UnsupportedOperationException();
    }

    default void onSuccess(Object result) {
        throw new UnsupportedOperationException();
    }

    default void onFailure(Throwable t) {
        throw new UnsupportedOperationException();
    }
}
