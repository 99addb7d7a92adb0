package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.webkit.JsResult;

import tms.zipptork.MainActivity;
import tms.zipptork.RustWebChromeClient;
import tms.zipptork.WebViewPreflightActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final byte mode;
    public final Object target;

    public DialogClickListener(Object obj, byte b) {
        this.mode = b;
        this.target = obj;
    }

    public final void onClick(DialogInterface dialogInterface, int i) {
        byte b = this.mode;
        Object obj = this.target;
        switch (b) {
            case 0: {
                Activity activity = (MainActivity) obj;
                int mainMarker = MainActivity.initMarker;
                dialogInterface.dismiss();
                activity.finishAndRemoveTask();
                return;
            }
            case 1: {
                JsResult result = (JsResult) obj;
                int clientMarker = RustWebChromeClient.initMarker;
                dialogInterface.getClass();
                dialogInterface.dismiss();
                result.cancel();
                return;
            }
            default: {
                Activity activity = (WebViewPreflightActivity) obj;
                int preflightMarker = WebViewPreflightActivity.initMarker;
                dialogInterface.dismiss();
                activity.finishAndRemoveTask();
                return;
            }
        }
    }
}
