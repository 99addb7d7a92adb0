/*
 * Base activity of the WebView shell: it holds the RustWebView, tells subclasses when it is set,
 * and lets the back key go back in the WebView's history when the default behaviour is on.
 */
package tms.zipptork

import android.view.KeyEvent
import android.webkit.WebView
import unnamed.LifecycleActivity

abstract class WryActivity : LifecycleActivity() {
    private var mWebView: RustWebView? = null

    open fun onWebViewCreate(webView: WebView) {}

    fun setWebView(webView: RustWebView) {
        mWebView = webView
        onWebViewCreate(webView)
    }

    open fun usesDefaultBehavior(): Boolean = true

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val webView = mWebView
        if (keyCode == KeyEvent.KEYCODE_BACK && usesDefaultBehavior() && webView != null && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
