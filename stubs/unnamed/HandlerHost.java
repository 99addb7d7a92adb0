/* Stand-in (compile only) for appcompat's CascadingMenuPopup: its handler and open menus. */
package unnamed;

import android.os.Handler;

import java.util.ArrayList;

public abstract class HandlerHost extends PopupMenuItemBase {
    public Handler handler;
    public final ArrayList<PendingEntry> pending = new ArrayList<>();
}
