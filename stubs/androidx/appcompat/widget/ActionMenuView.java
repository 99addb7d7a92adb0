/* Stand-in (compile only) for appcompat's ActionMenuView: its presenter. */
package androidx.appcompat.widget;

import unnamed.OverflowPresenter;

public class ActionMenuView {
    public OverflowPresenter l0;
}
