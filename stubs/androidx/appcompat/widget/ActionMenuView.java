/* Stand-in (compile only) for appcompat's ActionMenuView: its presenter, menu-builder callback and item-click listener. */
package androidx.appcompat.widget;

import unnamed.MenuItemListener;
import unnamed.OverflowPresenter;
import unnamed.TaggedWrapper;

public class ActionMenuView {
    public OverflowPresenter mPresenter;
    public TaggedWrapper mMenuBuilderCallback;
    public MenuItemListener mOnMenuItemClickListener;
}
