/*
 * Sends content to the Android print framework using a caller-supplied context. A bitmap goes
 * through PrintHelper; an existing file goes through PrintManager with an adapter that streams the
 * file's bytes unchanged as the printed document. Failures are logged to Crashlytics, and bitmap
 * failures also show a toast.
 */
package com.raltetor.android.UtilityActivities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.support.v4.print.PrintHelper;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.raltetor.android.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Holds only a Context and is not itself an activity; the caller's context supplies the print
 * service and the string resources.
 */
public class CustomPrintActivity {

    private Context context;

    public CustomPrintActivity(Context context) {
        this.context = context;
    }

    public void doPhotoPrint(Bitmap bitmap) {

        try {
            PrintHelper photoPrinter = new PrintHelper(context);
            // Fit mode scales the bitmap to fit within the page, so the whole image stays visible.
            photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            photoPrinter.printBitmap("RalteTor_Image", bitmap);

        } catch (Exception e) {

            Crashlytics.logException(e);

            Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * file is a path on disk that onWrite reads. No page layout or conversion is done, so its
     * bytes must already form a printable document.
     */
    public void printDocument(final String file) {

        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);

        printManager.print(context.getString(R.string.app_name) + " Document", new PrintDocumentAdapter() {

            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                                 CancellationSignal cancellationSignal, LayoutResultCallback callback,
                                 Bundle metadata) {

                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }

                try {
                    PrintDocumentInfo info = new PrintDocumentInfo.Builder("RalteTor_file.pdf")
                            .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                            .build();

                    // Layout never measures pages: it reports one document-type file whose page
                    // count is left unset. The true flag tells the framework the layout changed,
                    // so a write follows.
                    callback.onLayoutFinished(info, true);
                } catch (Exception e) {
                    Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination,
                                CancellationSignal cancellationSignal, WriteResultCallback callback) {

                InputStream input = null;
                OutputStream output = null;

                try {
                    input = new FileInputStream(file);
                    output = new FileOutputStream(destination.getFileDescriptor());

                    byte[] buf = new byte[1024];
                    int bytesRead;

                    // Copies in 1024-byte chunks until read reports end of stream. Every page is
                    // then reported as written, whatever pageRanges were requested.
                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }
                    PageRange[] pageRanges1 = new PageRange[1];
                    pageRanges1[0] = PageRange.ALL_PAGES;

                    callback.onWriteFinished(pageRanges1);

                } catch (Exception e) {
                    Crashlytics.logException(e);
                    // A read or write failure fails the whole job with the exception message; the
                    // finally block still closes both streams.
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                }
            }
        }, null);
    }
}
