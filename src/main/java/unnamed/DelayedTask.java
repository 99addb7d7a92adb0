/*
 * Runnable that runs one of two deferred actions on a PopupHost, picked by mode: mode 0 hides the
 * drop-down list's selection and requests a new layout, and any other mode shows the popup again.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class DelayedTask implements Runnable {
    public final byte mode;
    public final PopupHost target;

    public DelayedTask(PopupHost popupHost, byte mode) {
        this.mode = mode;
        this.target = popupHost;
    }

    public final void run() {
        PopupHost host = this.target;
        switch (this.mode) {
            case 0:
                DropDownList dropDownList = host.dropDownList;
                // A null list means the task does nothing.
                if (dropDownList != null) {
                    dropDownList.setListSelectionHidden(true);
                    dropDownList.requestLayout();
                    return;
                }
                return;
            default:
                View list = host.dropDownList;
                // The popup is shown again only while the list is attached, has more items than
                // child views, and has at most host.maxHeight children; otherwise nothing happens.
                if (list != null && list.isAttachedToWindow() && host.dropDownList.getCount() > host.dropDownList.getChildCount() && host.dropDownList.getChildCount() <= host.maxHeight) {
                    host.popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
                    host.showPopup();
                    return;
                }
                return;
        }
    }
}
