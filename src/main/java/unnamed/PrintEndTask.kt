/*
 * Ends a report print on its WebView: kind 2 when the print job is done with the view, any other
 * kind (PrintTimeoutTask, 4) when the page has not printed within the timeout, which fails the
 * print. Only the store's current print view is torn down.
 */
package unnamed

import android.webkit.WebView

class PrintEndTask(val store: FragmentStore, val view: WebView, val kind: Byte) : Runnable {
    override fun run() {
        store.destroyWebView(view, if (kind.toInt() == 2) null else "TOOL_INSPECTION_PRINT_FAILED")
    }
}

typealias PrintTimeoutTask = PrintEndTask
