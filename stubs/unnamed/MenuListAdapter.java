/* Stand-in (compile only) for appcompat's MenuAdapter: the menu it lists. */
package unnamed;

import android.widget.BaseAdapter;

public abstract class MenuListAdapter extends BaseAdapter {
    public Token menu;
}
