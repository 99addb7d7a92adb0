/*
 * WebView client of the shell: keeps the URL of the page being loaded, and lets Rust answer the
 * page's requests.
 */
package tms.zipptork

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.net.HttpURLConnection

class RustWebViewClient(context: Context) : WebViewClient() {
    @JvmField
    var currentUrl: String = "about:blank"

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val response = Rust.handleRequest((view as RustWebView).id, request) ?: return null
        val range = request.requestHeaders.entries.firstOrNull { it.key.equals("Range", ignoreCase = true) }?.value
        // Rust answers a range with that range's bytes only, and WebView still skips the range's
        // start in the stream it is given: the prefix takes that skip.
        if (response.statusCode == HttpURLConnection.HTTP_PARTIAL && range != null && RustWebViewClientKt.BYTE_RANGE_REGEX.matches(range)) {
            response.data = SkippedPrefixInputStream(range.substring(6, range.indexOf('-')).toLong(), response.data)
        }
        return response
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        currentUrl = url
    }
}
