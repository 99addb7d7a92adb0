/*
 * Exposes build info, the activity's keyboard visibility flag and a light-theme switch to page
 * JavaScript.
 */
package tms.zipptork;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

final class TmsSystemUiBridge {
    public final MainActivity activity;

    public TmsSystemUiBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final String getBuildInfo() throws JSONException {
        // Built anew on each call and returned as a JSON string with fixed version and buildDate
        // fields.
        String json = new JSONObject()
                .put("version", "1.4.4")
                .put("buildDate", "2026-12-06")
                .toString();
        json.getClass();
        return json;
    }

    @JavascriptInterface
    public final boolean isImeVisible() {
        return this.activity.imeVisible;
    }

    @JavascriptInterface
    public final void setLightTheme(boolean light) {
        // JavaScript interface calls arrive off the UI thread, so the window change is posted to
        // it.
        this.activity.runOnUiThread(new SystemUiThemeTask(this, light));
    }
}
