/*
 * Web message listener of the "ipc" transport: each message a page posts goes to the Ipc's
 * postMessage, as the JavaScript interface's calls do.
 */
package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import androidx.webkit.JavaScriptReplyProxy;
import androidx.webkit.WebMessageCompat;
import androidx.webkit.WebViewCompat;

import tms.zipptork.Ipc;

public final class db implements WebViewCompat.WebMessageListener {
    public final Ipc a;
    public final byte b;

    public db(Ipc ipc, byte kind) {
        this.a = ipc;
        this.b = kind;
    }

    @Override
    public final void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        this.a.postMessage(message.getData());
    }
}
