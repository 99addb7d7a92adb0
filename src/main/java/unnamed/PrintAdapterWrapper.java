/*
 * The WebView's print adapter as handed to the print service: every call goes to the WebView's
 * adapter, and once the print job is finished the print view is torn down.
 */
package unnamed;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;

public final class PrintAdapterWrapper extends PrintDocumentAdapter {
    public final PrintDocumentAdapter adapter;
    public final PrintEndTask onFinished;

    public PrintAdapterWrapper(PrintDocumentAdapter adapter, PrintEndTask onFinished) {
        this.adapter = adapter;
        this.onFinished = onFinished;
    }

    @Override
    public void onStart() {
        adapter.onStart();
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        adapter.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, extras);
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        adapter.onWrite(pages, destination, cancellationSignal, callback);
    }

    @Override
    public void onFinish() {
        adapter.onFinish();
        onFinished.run();
    }
}
