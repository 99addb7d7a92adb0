package unnamed;

import android.view.View;

public final class DelayedTask implements Runnable {
    public final byte mode;
    public final PopupHost target;

    public DelayedTask(PopupHost popupHost, byte b) {
        this.mode = b;
        this.target = popupHost;
    }

    public final void run() {
        byte b = this.mode;
        PopupHost host = this.target;
        switch (b) {
            case 0:
                DropDownList dropDownList = host.dropDownList;
                if (dropDownList != null) {
                    dropDownList.setListSelectionHidden(true);
                    dropDownList.requestLayout();
                    return;
                }
                return;
            default:
                View dropDownList2 = host.dropDownList;
                if (dropDownList2 != null && dropDownList2.isAttachedToWindow() && host.dropDownList.getCount() > host.dropDownList.getChildCount() && host.dropDownList.getChildCount() <= host.maxHeight) {
                    host.popupWindow.setInputMethodMode(2);
                    host.showPopup();
                    return;
                }
                return;
        }
    }
}
