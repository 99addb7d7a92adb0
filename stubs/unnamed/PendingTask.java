/* Stand-in (compile only) for appcompat's hovered MenuItem in a cascading popup. */
package unnamed;

import android.view.MenuItem;

public interface PendingTask extends MenuItem {
}
