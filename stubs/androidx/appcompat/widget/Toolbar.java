/* Stand-in (compile only) for appcompat's Toolbar: its menu view and menu host helper. */
package androidx.appcompat.widget;

import androidx.core.view.MenuHostHelper;

public class Toolbar {
    public ActionMenuView mMenuView;
    public MenuHostHelper mMenuHostHelper;
}
