/*
 * Checks that a WebView can be made before the app needs one. When it cannot, a dialog says so and
 * its button closes the task; otherwise MainActivity starts in its place.
 */
package tms.zipptork;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.DialogClickListener;

public final class WebViewPreflightActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A WebView made and dropped is the check, since the provider's package may be unknown.
        try {
            new WebView(this).destroy();
        } catch (RuntimeException e) {
            new AlertDialog.Builder(this)
                    .setMessage("Android System WebView is missing or disabled.")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogClickListener(this, (byte) 2))
                    .show();
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
