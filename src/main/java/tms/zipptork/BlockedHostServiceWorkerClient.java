/*
 * Intercepts a WebView request and answers with a 403 when the URL's host is in the current
 * blocklist. The blocklist is read once per request. Returning null lets the WebView load the
 * request normally.
 */
package tms.zipptork;

import android.net.Uri;
import android.webkit.ServiceWorkerClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.util.Set;

public final class BlockedHostServiceWorkerClient extends ServiceWorkerClient {

    @Override
    public WebResourceResponse shouldInterceptRequest(WebResourceRequest webResourceRequest) {
        webResourceRequest.getClass();
        Set blockedHosts = CustomProtocolHostGuard.blockedHosts;
        Uri url = webResourceRequest.getUrl();
        url.getClass();
        if (CustomProtocolHostGuard.isHostBlocked(blockedHosts, url)) {
            return CustomProtocolHostGuard.blockedResponse();
        }
        return null;
    }
}
