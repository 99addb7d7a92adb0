/*
 * Click handler whose mode decides how the target is cast and used: mode 0 closes a MainActivity
 * and removes its task, mode 1 cancels a pending JsResult, and any other mode closes a
 * WebViewPreflightActivity. Each path dismisses the dialog first.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JsResult;

import tms.zipptork.MainActivity;
import tms.zipptork.WebViewPreflightActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final Object target;

    public DialogClickListener(Object target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException if the target passed to the constructor does
                // not match this mode.
                Activity activity = (MainActivity) this.target;
                dialogInterface.dismiss();
                activity.finishAndRemoveTask();
                return;
            }
            case 1: {
                JsResult result = (JsResult) this.target;
                dialogInterface.getClass();
                dialogInterface.dismiss();
                // Cancelling tells the page that the script dialog was declined.
                result.cancel();
                return;
            }
            default: {
                Activity activity = (WebViewPreflightActivity) this.target;
                dialogInterface.dismiss();
                activity.finishAndRemoveTask();
                return;
            }
        }
    }
}
