/*
 * Runs a print job inside the test process: print returns a job that reports QUEUED at once, and
 * the adapter's work runs only when the main looper is next idled. The adapter's callbacks are
 * nested, so writing starts only after the adapter reports its layout finished, and finishing only
 * after the write finishes and the output file has been read back. The result is kept in a static
 * field shared by every job and test, so a caller reads printed only after idling the looper.
 */
package tms.zipptork;

import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * The print service for tests and the start runner: print() queues the job, and the spooler then
 * drives the app's adapter on the main thread (start, layout with the attributes given, write into
 * a file, finish) and prints what the printer got and where. The last document is kept in printed.
 */
@Implements(PrintManager.class)
public class PrintHost {
    /**
     * Null until a job's write finishes; each later job replaces it, and nothing clears it between
     * tests.
     */
    public static byte[] printed;

    /**
     * The PrintManager instance this shadow handles, passed into the returned PrintJob.
     */
    @RealObject
    private PrintManager manager;

    @Implementation
    protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        PrintJobInfo info = new PrintJobInfo();
        info.setLabel(name);
        info.setAttributes(attributes);
        // spool never updates this info, so the returned job keeps reporting QUEUED after the
        // document is written.
        info.setState(PrintJobInfo.STATE_QUEUED);
        // Posted rather than called, so print returns before the adapter receives any call.
        new Handler(Looper.getMainLooper()).post(() -> spool(name, adapter, attributes));
        // PrintJob is built reflectively from its (PrintJobInfo, PrintManager) constructor.
        return ReflectionHelpers.callConstructor(PrintJob.class, from(PrintJobInfo.class, info), from(PrintManager.class, manager));
    }

    private static void spool(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
        File file;
        ParcelFileDescriptor out;
        try {
            // The output goes to a fresh temp file for each job, opened read-write for the
            // adapter.
            file = File.createTempFile("print", ".out");
            out = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        } catch (IOException e) {
            // The posted Runnable cannot throw a checked exception, so an I/O failure is rethrown
            // unchecked on the main looper.
            throw new IllegalStateException(e);
        }
        adapter.onStart();
        // Old attributes are null and the extras are null; write is asked for only from
        // onLayoutFinished, so an adapter that never reports a finished layout leaves printed
        // unchanged and the descriptor open.
        adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                // Every page is requested through PageRange.ALL_PAGES.
                adapter.onWrite(new PageRange[] {PageRange.ALL_PAGES}, out, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        try {
                            // The descriptor is closed before the file is read back into printed.
                            out.close();
                            printed = Files.readAllBytes(file.toPath());
                        } catch (IOException e) {
                            throw new IllegalStateException(e);
                        }
                        // The log line shows the media size id and whether that size is portrait
                        // or landscape, then the byte count and the file path.
                        PrintAttributes.MediaSize media = attributes.getMediaSize();
                        System.out.println("printed " + name + ", " + media.getId() + (media.isPortrait() ? " portrait, " : " landscape, ")
                                + printed.length + " bytes in " + file);
                        // onFinish comes last, after the document has been stored.
                        adapter.onFinish();
                    }
                });
            }
        }, null);
    }
}
