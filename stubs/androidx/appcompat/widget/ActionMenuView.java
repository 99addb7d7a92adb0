/* Stand-in (compile only) for appcompat's ActionMenuView: its presenter, menu-builder callback (m0) and item-click listener (r0). */
package androidx.appcompat.widget;

import unnamed.MenuItemListener;
import unnamed.OverflowPresenter;
import unnamed.TaggedWrapper;

public class ActionMenuView {
    public OverflowPresenter l0;
    public TaggedWrapper m0;
    public MenuItemListener r0;
}
