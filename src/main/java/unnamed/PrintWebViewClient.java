/*
 * Prints a page loaded in a WebView. Once the tracked view finishes loading while a call is
 * pending, it opens the system print dialog and resolves the call. On a print failure or a
 * main-frame load error, it tears the view down through the store with a failure code. The pending
 * call is the Invoke held in store.preferences, and once it is cleared each later callback does
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.tauri.plugin.Invoke;

import tms.zipptork.usb.PrintToolInspectionReportArgs;

public final class PrintWebViewClient extends WebViewClient {
    public final PrintToolInspectionReportArgs args;
    public final Invoke invoke;
    public final FragmentStore store;

    public PrintWebViewClient(FragmentStore store, PrintToolInspectionReportArgs args, Invoke invoke) {
        this.store = store;
        this.args = args;
        this.invoke = invoke;
    }

    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Returning true stops the WebView from following any navigation by itself.
        return true;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        // Ignores pages finished by any other WebView and any finish that comes after the call was
        // already settled.
        if ((WebView) this.store.extra == view && (Invoke) this.store.preferences != null) {
            ((Handler) this.store.manager).removeCallbacksAndMessages(null);
            try {
                PrintManager printManager = ((Activity) this.store.fragments).getSystemService(PrintManager.class);
                if (printManager == null) {
                    throw new IllegalArgumentException("Required value was null.");
                }
                PrintDocumentAdapter printAdapter = view.createPrintDocumentAdapter(this.args.getJobName());
                // Margins are given in mils, so 250 is a quarter inch on each side.
                PrintAttributes attributes = new PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4.asLandscape()).setMinMargins(new PrintAttributes.Margins(250, 250, 250, 250)).build();
                if (printManager.print(this.args.getJobName(), new PrintAdapterWrapper(printAdapter, new PrintEndTask(this.store, view, (byte) 2)), attributes) == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                this.store.preferences = null;
                this.invoke.resolve();
            } catch (Exception e) {
                // Every failure above, including both null checks, ends up here.
                this.store.destroyWebView(view, "TOOL_INSPECTION_PRINT_FAILED");
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && (Invoke) this.store.preferences != null) {
            this.store.destroyWebView(view, "TOOL_INSPECTION_PRINT_LOAD_FAILED");
        }
    }
}
