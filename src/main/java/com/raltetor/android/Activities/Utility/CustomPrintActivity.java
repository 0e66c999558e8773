/*
 * Prints on behalf of a caller-supplied Context, either a Bitmap through PrintHelper or an
 * existing file through PrintManager. For a file, the PrintDocumentAdapter declares a single
 * document with no page count at layout time and then copies the file's bytes unchanged into the
 * print destination. Failures are recorded in Crashlytics and, where the code shows one, reported
 * with a toast.
 */
package com.raltetor.android.Activities.Utility;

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
import android.widget.Toast;

import androidx.print.PrintHelper;

import com.raltetor.android.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CustomPrintActivity {
    /**
     * Used for the print system service, string resources and toasts.
     */
    private Context context;

    public CustomPrintActivity(Context context) {
        this.context = context;
    }

    public void doPhotoPrint(Bitmap bitmap) {
        try {
            PrintHelper photoPrinter = new PrintHelper(context);
            // Scale mode: fit
            photoPrinter.setScaleMode(PrintHelper.SCALE_MODE_FIT);
            // Fit mode scales the whole image to fit within the page; the first argument is the
            // print job name.
            photoPrinter.printBitmap("RalteTor_Image", bitmap);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The file at path is streamed as-is, so it must already be in a format the print service
     * accepts; the adapter labels it "RalteTor_file.pdf" of document type.
     */
    public void printDocument(final String path) {
        PrintManager printManager = (PrintManager) context
                .getSystemService(Context.PRINT_SERVICE);
        String jobName = context.getString(R.string.app_name) + " Document";
        PrintDocumentAdapter pda = new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
                // A cancelled layout must be reported through onLayoutCancelled rather than
                // finished.
                if (cancellationSignal.isCanceled()) {
                    callback.onLayoutCancelled();
                    return;
                }
                try {
                    // No page count is set, so the framework treats it as unknown; passing true
                    // says the layout changed, so the framework will request a fresh write.
                    PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("RalteTor_file.pdf").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();
                    callback.onLayoutFinished(pdi, true);
                } catch (Exception e) {
                    Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onWrite(PageRange[] pageRanges, ParcelFileDescriptor destination, CancellationSignal cancellationSignal, WriteResultCallback callback) {
                InputStream input = null;
                OutputStream output = null;

                try {
                    input = new FileInputStream(path);
                    output = new FileOutputStream(destination.getFileDescriptor());

                    // Copies in 1 KB chunks until read returns -1 at end of file.
                    byte[] buf = new byte[1024];
                    int bytesRead;

                    while ((bytesRead = input.read(buf)) > 0) {
                        output.write(buf, 0, bytesRead);
                    }

                    // Reports every page as written because the whole file is copied, whatever
                    // pageRanges asked for.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    // The exception message is handed to the print framework as the failure
                    // reason.
                    callback.onWriteFailed(e.getMessage());
                } finally {
                    // Streams are closed on both the success and failure paths.
                    try {
                        if (input != null) {
                            input.close();
                        }
                        if (output != null) {
                            output.close();
                        }
                    } catch (Exception ex) {
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }
            }
        };
        // Null attributes let the print dialog start from system defaults.
        printManager.print(jobName, pda, null);
    }

}
