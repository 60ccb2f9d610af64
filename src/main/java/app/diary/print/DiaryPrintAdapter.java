/*
 * Connects the Android print framework to DiaryPdfDrawer. onLayout stores the chosen attributes
 * and reports an unknown page count; onWrite passes those attributes and the stored records to a
 * background thread. That thread builds a PrintedPdfDocument, draws every entry and writes it to
 * the destination, then reports the result on the main thread. The requested page ranges are not
 * consulted, and success is reported as all pages.
 */
package app.diary.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.pdf.PrintedPdfDocument;
import android.util.Log;

import com.lanleno.utils.ThreadPools;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class DiaryPrintAdapter extends PrintDocumentAdapter {

    public final String jobName;
    public final int pageNumber;
    /**
     * Set in onLayout and read by onWrite, which the framework calls after a layout.
     */
    public PrintAttributes attributes;

    public Context context;

    /**
     * Posts write results back to the main looper, where the callback is invoked.
     */
    public Handler mainHandler;

    public final List items;
    /**
     * Since this constant is true, writeDocument always keeps the requested attributes and
     * margins.
     */
    public static final boolean useOriginalMargins = true;


    public DiaryPrintAdapter(Context context, String jobName, int pageNumber, List list, PrintCallback task) {
        mainHandler = new Handler(Looper.getMainLooper());
        this.context = context;
        this.jobName = jobName;
        this.pageNumber = pageNumber;
        this.items = list;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onLayout(PrintAttributes oldAttr, PrintAttributes newAttr, CancellationSignal cancellationSignal, LayoutResultCallback layoutResultCallback, Bundle bundle) {
        attributes = newAttr;
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(jobName)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();

        // The first layout may have no old attributes, and equals on a null argument returns
        // false, so the layout is then reported as changed.
        boolean changed = !newAttr.equals(oldAttr);
        layoutResultCallback.onLayoutFinished(info, changed);
    }
    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        writeAsync(attributes, pageNumber,items, destination, cancellationSignal, callback);
    }

    /**
     * Draws and writes on a pooled thread, then reports on the main thread. Cancellation is
     * checked after writing, so a cancel takes priority over success.
     */
    public void writeAsync(PrintAttributes newAttributes, int pageNumberToPrint, List items, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        ThreadPools.cachedExecutor.execute(new Runnable() {
            public void run() {
                boolean written = writeDocument(newAttributes, pageNumberToPrint,items, destination, cancellationSignal, callback);
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (cancellationSignal.isCanceled()) {
                            callback.onWriteCancelled();
                        } else if (written) {
                            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                        } else {
                            Log.e("MyDiary", "Error writing printed content");
                            callback.onWriteFailed(null);
                        }

                    }
                });
            }
        });


    }

    /**
     * Returns false when cancelled or when any exception occurs, and the exception is printed. A
     * cancel noticed after the document is created closes both the document and the destination
     * before returning.
     */
    public final boolean writeDocument(PrintAttributes newAttributes, int pageNumberToPrint, List list, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
        PrintAttributes attr;
        if (useOriginalMargins) {
            // Use the attributes as they are
            attr = newAttributes;
        } else {
            // Minimize margins
            attr = copyAttributes(newAttributes)
                    .setMinMargins(new PrintAttributes.Margins(0, 0, 0, 0))
                    .build();
        }

        try {
            if (cancellationSignal.isCanceled()) {
                return false;
            }

            PrintedPdfDocument pdf;
            if (useOriginalMargins) {
                pdf = new PrintedPdfDocument(context, attr);
            } else {
                pdf = new PrintedPdfDocument(context, newAttributes);
            }

            if (cancellationSignal.isCanceled()) {
                // Early exit if cancellation requested
                pdf.close();
                destination.close();
                return false;
            }

            return writePdf(context, pdf, attr, pageNumberToPrint, list, destination, cancellationSignal);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Output is grayscale only when the color mode is monochrome. The finally block closes the
     * document and the destination on every path, including the cancelled return and any
     * exception, which then reaches the caller.
     */
    public static boolean writePdf(
            Context context,
            PrintedPdfDocument pdf,
            PrintAttributes attr,
            int pageNumberToPrint,
            List list,
            ParcelFileDescriptor destination,
            CancellationSignal cancellationSignal) throws IOException {

        try {

            // Determine if grayscale or color
            boolean grayscale = attr.getColorMode() == PrintAttributes.COLOR_MODE_MONOCHROME;

            // Early exit if cancellation requested
            if (cancellationSignal.isCanceled()) {
                return false;
            }

            DiaryPdfDrawer.drawDiaryEntries(context, list, grayscale, pdf);

            // Write the PDF file
            FileOutputStream fos = new FileOutputStream(
                    destination.getFileDescriptor());
            pdf.writeTo(fos);
            return true;
        } finally {
            pdf.close();

            if (destination != null) {
                try {
                    destination.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Copies media size, resolution and margins into a new builder. Color and duplex modes are
     * copied only when non-zero, because 0 is not one of their mode constants.
     */
    public static PrintAttributes.Builder copyAttributes(PrintAttributes other) {
        PrintAttributes.Builder b = (new PrintAttributes.Builder())
                .setMediaSize(other.getMediaSize())
                .setResolution(other.getResolution())
                .setMinMargins(other.getMinMargins());

        if (other.getColorMode() != 0) {
            b.setColorMode(other.getColorMode());
        }
        if (other.getDuplexMode() != 0) {
            b.setDuplexMode(other.getDuplexMode());
        }
        return b;
    }

}
