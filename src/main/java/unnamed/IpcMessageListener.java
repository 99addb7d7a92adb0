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

public final class IpcMessageListener implements WebViewCompat.WebMessageListener {
    public final Ipc ipc;
    public final byte kind;

    public IpcMessageListener(Ipc ipc, byte kind) {
        this.ipc = ipc;
        this.kind = kind;
    }

    @Override
    public final void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin, boolean isMainFrame, JavaScriptReplyProxy replyProxy) {
        this.ipc.postMessage(message.getData());
    }
}
