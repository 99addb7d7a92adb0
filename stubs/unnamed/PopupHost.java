/* Stand-in (compile only) for appcompat's ListPopupWindow: its list, window, height limit and show(). */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupHost {
    public DropDownList dropDownList;
    public PopupWindow popupWindow;
    public int maxHeight;

    public abstract void showPopup();
}
