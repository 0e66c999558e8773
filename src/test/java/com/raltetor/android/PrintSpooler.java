/*
 * print() only records a job; nothing is laid out until a test passes it to spool(), which calls
 * the adapter's onStart, onLayout, onWrite and onFinish in that order. A PdfDocument the adapter
 * writes through is backed by PdfPages, so each page it finishes is drawn on a bitmap appended to
 * pages. jobs and pages are static, so they keep entries from earlier tests until reset() clears
 * them.
 */
package com.raltetor.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the host's print spooler, which Robolectric lacks: a shadow of PrintManager that keeps
 * each job handed to print(), and spool(), which lays a job out and writes it as the spooler
 * would. Robolectric has no PDF writer either: PdfPages draws each page of a PdfDocument on a
 * bitmap, kept in pages, and writes a placeholder file. Use with
 * @Config(shadows = {PrintSpooler.class, PrintSpooler.PdfPages.class}), and call reset() before
 * each test (Robolectric runs no resetter of a shadow named in @Config).
 */
@Implements(PrintManager.class)
public class PrintSpooler {

    public static final List<Job> jobs = new ArrayList<>();
    public static final List<Bitmap> pages = new ArrayList<>();

    public static class Job {
        public String name;
        public PrintDocumentAdapter adapter;
        public PrintAttributes attributes;
        /**
         * Empty until spool() lays the job out; it then holds the adapter's layout result.
         */
        public PrintDocumentInfo info;
    }

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        Job job = new Job();
        job.name = printJobName;
        job.adapter = documentAdapter;
        job.attributes = attributes;
        jobs.add(job);
        // No PrintJob is made, so the caller's print() gets null.
        return null;
    }

    public static void reset() {
        jobs.clear();
        pages.clear();
    }

    @Implements(PdfDocument.class)
    public static class PdfPages {
        private Bitmap current;
        private int count;

        /**
         * Robolectric runs this in place of PdfDocument's constructor, so the document's own setup
         * is skipped and this shadow holds all page state.
         */
        @Implementation
        protected void __constructor__() {
        }

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo pageInfo) throws Exception {
            // Each page gets a fresh bitmap of the page size in points, for example 576 by 792. A
            // second startPage before finishPage replaces the unfinished page.
            current = Bitmap.createBitmap(pageInfo.getPageWidth(), pageInfo.getPageHeight(), Bitmap.Config.ARGB_8888);
            // Page's constructor is not public; reflection builds a Page whose canvas draws into
            // current.
            Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            page.setAccessible(true);
            return page.newInstance(new Canvas(current), pageInfo);
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
            // The finished page's bitmap joins the shared pages list; count tracks this document's
            // pages only.
            pages.add(current);
            count++;
        }

        @Implementation
        protected void writeTo(OutputStream out) throws java.io.IOException {
            // Writes a one-line placeholder, not a PDF: after two pages it is "%PDF-1.4 pages=2".
            out.write(("%PDF-1.4 pages=" + count + "\n").getBytes());
        }

        @Implementation
        protected void close() {
        }
    }

    public static Job lastJob() {
        return jobs.isEmpty() ? null : jobs.get(jobs.size() - 1);
    }

    /** Lays the job out on the media it asked for (A4 when none) and returns what it writes. */
    public static byte[] spool(Job job) throws Exception {
        // These defaults are what a spooler would offer: A4, 300 dpi, no margins, colour.
        PrintAttributes.Builder builder = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("spooler", "spooler", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .setColorMode(PrintAttributes.COLOR_MODE_COLOR);
        // A job may ask for a paper size or only an orientation; the user then picks A4.
        PrintAttributes.MediaSize asked = job.attributes == null ? null : job.attributes.getMediaSize();
        // UNKNOWN_LANDSCAPE becomes A4 turned landscape, and null or UNKNOWN_PORTRAIT keeps A4
        // portrait. Any real size, such as ISO_A5, is used as asked.
        if (asked == PrintAttributes.MediaSize.UNKNOWN_LANDSCAPE)
            builder.setMediaSize(PrintAttributes.MediaSize.ISO_A4.asLandscape());
        else if (asked != null && asked != PrintAttributes.MediaSize.UNKNOWN_PORTRAIT)
            builder.setMediaSize(asked);
        PrintAttributes attributes = builder.build();

        job.adapter.onStart();
        final boolean[] written = {false};
        job.adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                job.info = info;
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                throw new AssertionError("layout failed: " + error);
            }
        }, new Bundle());
        // Layout must have finished by the time onLayout returns; an adapter that reports later
        // fails here.
        if (job.info == null)
            throw new AssertionError("layout did not finish");

        File file = File.createTempFile("print-job", ".pdf");
        ParcelFileDescriptor destination = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        try {
            // Every page is asked for, written to a temporary file opened read-write.
            job.adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            written[0] = true;
                        }

                        @Override
                        public void onWriteFailed(CharSequence error) {
                            throw new AssertionError("write failed: " + error);
                        }
                    });
            // Some adapters write in the background and report on the main looper.
            for (int i = 0; i < 100 && !written[0]; i++) {
                // Up to 100 rounds of idling the main looper, each followed by a 50 ms sleep while
                // nothing is written, wait about 5 seconds in all.
                shadowOf(Looper.getMainLooper()).idle();
                if (!written[0])
                    Thread.sleep(50);
            }
        } finally {
            destination.close();
        }
        // onFinish runs before the write check, so the adapter is finished even when its write
        // never completed.
        job.adapter.onFinish();
        if (!written[0])
            throw new AssertionError("write did not finish");
        // The bytes are whatever the adapter wrote; when it writes a PdfDocument, they are
        // PdfPages' placeholder line.
        return Files.readAllBytes(file.toPath());
    }
}
