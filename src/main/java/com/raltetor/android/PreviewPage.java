/*
 * Builds an on-screen preview and a printable PDF for one of three page kinds chosen by the "type"
 * intent extra: a contact list, a business card, or a titled custom document. onCreate reads the
 * extra and binds the view, then displayPreview allocates a bitmap canvas, loads the matching
 * extras and calls renderView, which draws through drawPage and shows the bitmap. Contacts first
 * go through ContactLoadTask, which fills in each contact's phone numbers off the main thread
 * before the preview is drawn. printClick hands PrintPdfAdapter to the print service: its onLayout
 * fixes the page size and creates the PDF, and its onWrite draws each requested page with the same
 * drawPage in print mode. The type, canvas, bitmap and loaded models are activity fields shared by
 * all of these steps.
 */
package com.raltetor.android;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.print.pdf.PrintedPdfDocument;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetor.android.Models.BusinessCardModel;
import com.raltetor.android.Models.ContactModel;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PreviewPage extends AppCompatActivity {

    /**
     * Page kind read from the intent, one of "contact", "business_card" or "custom_document"; both
     * the preview switch and the print adapter branch on it, and any other value draws nothing.
     */
    public String type;
    public int page_width,page_height;

    /**
     * Canvas over the current preview bitmap; displayPreview replaces both, and drawPage writes
     * into it when rendering the preview.
     */
    public Canvas canvas;
    public Bitmap bitmap;
    public ImageView imageView;
    public Context context;

    //ContactPage
    public ArrayList<ContactModel> contactModelArrayList;
    /**
     * Created in ContactLoadTask.onPreExecute and cancelled after the contacts load or when the
     * activity is destroyed; null until the first load starts.
     */
    public ProgressDialog progressDialog;

    //BusinessCard
    public BusinessCardModel businessCardModel;
    //CustomDocument
    public String custom_document_title,custom_document_content;

    /**
     * The order matters here: type must be read and imageView bound before displayPreview, which
     * switches on type and draws into the image view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_page);
        type = getIntent().getStringExtra("type");
        Initialise();
        displayPreview(type);
    }


    @Override
    public void onDestroy() {
        // Cancelled before the superclass teardown so a loading dialog still on screen does not
        // outlive the activity window, for example when the user leaves during the contact lookup.
        dismissProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with activateApp in onResume so the app-events logger records only the time this
        // screen is in the foreground.
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    public void dismissProgressDialog(){
        // Does nothing when no dialog was ever created or it has already closed, so both onDestroy
        // and onPostExecute can call it.
        if (progressDialog !=null && progressDialog.isShowing())
            progressDialog.cancel();
    }

    private void Initialise() {
        context = this;
        imageView = findViewById(R.id.imageView);
        // Mils are thousandths of an inch and points are 1/72 inch; the integer division runs
        // first, so only whole inches count, e.g. 8270 mils gives 8 * 72 = 576 points.
        page_width = PrintAttributes.MediaSize.ISO_A4.getWidthMils() / 1000 * 72;
        page_height = PrintAttributes.MediaSize.ISO_A4.getHeightMils() / 1000 * 72;
    }

    private void displayPreview(String type1) {
        // Each branch makes a fresh bitmap and canvas. The contact and custom document canvases
        // are portrait A4 in points, while the business card swaps width and height for a
        // landscape canvas.
        switch (type1) {
            case "contact":
                bitmap = Bitmap.createBitmap(PrintAttributes.MediaSize.ISO_A4.getWidthMils() / 1000 * 72, PrintAttributes.MediaSize.ISO_A4.getHeightMils() / 1000 * 72,
                        Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                contactModelArrayList = getIntent().getParcelableArrayListExtra("list");
                // The contact drawing has to wait for the task, because drawPage reads each
                // contact's number list, which the task fills in on these same list objects.
                new ContactLoadTask().execute(contactModelArrayList,type1);
                break;

            case "business_card":
                bitmap = Bitmap.createBitmap(PrintAttributes.MediaSize.ISO_A4.getHeightMils() / 1000 * 72, PrintAttributes.MediaSize.ISO_A4.getWidthMils() / 1000 * 72,
                        Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                // The blank bitmap is shown at once; renderView sets it again after drawPage has
                // filled it.
                imageView.setImageBitmap(bitmap);
                businessCardModel = getIntent().getExtras().getParcelable("card");
                // renderView draws the card at scale 3.8, because the card layout is specified in
                // points for a page the size of a small card.
                renderView("business_card");
                break;

            case "custom_document":
                bitmap = Bitmap.createBitmap(PrintAttributes.MediaSize.ISO_A4.getWidthMils() / 1000 * 72, PrintAttributes.MediaSize.ISO_A4.getHeightMils() / 1000 * 72,
                        Bitmap.Config.ARGB_8888);
                canvas = new Canvas(bitmap);
                imageView.setImageBitmap(bitmap);
                custom_document_title = getIntent().getStringExtra("custom_document_title");
                custom_document_content = getIntent().getStringExtra("custom_document_content");
                renderView("custom_document");
                break;
        }
    }


    //This method will draw the page
    // canvas -> where to draw on
    // pageContent -> whose contents
    // scale-> how much to scale
    // forPrint -> render pdf view for printing
    private void drawPage(Canvas canvas, String pageContent, float scale,boolean forPrint) {

        // background
        canvas.drawColor(Color.WHITE);

        Typeface typeface;
        // Loaded from the app assets on every call and shared by all three layouts.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/Averta-Regular.otf");


        switch (pageContent) {
            case "contact":
                TextPaint textPaint1 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint1.setTextSize(20);
                textPaint1.setTypeface(typeface);

                // Top y of the next contact row, starting 10 points below the page edge.
                float tempHeight =10;
                for (int i = 0; i < contactModelArrayList.size(); i++) {
                    // Stops at the first row that would reach past 10 points above the bottom. On
                    // a 792-point-high canvas with 70-point rows, rows start at 10, 80, and so on
                    // up to 710; the next row at 780 fails because 780 + 60 > 782, so 11 contacts
                    // fit.
                    if (tempHeight + 50 + 10 > canvas.getHeight() - 10) {
                        // Only the preview warns with a dialog; in both modes the remaining
                        // contacts are dropped, and a print silently leaves them out.
                        if (!forPrint) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setMessage(getString(R.string.single_page_message) + getString(R.string.stay_tunned_multiple_page))
                                    .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    });
                            AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        }
                        return;
                    } else {


                        ContactModel contactModel = contactModelArrayList.get(i);
                        Bitmap b;

                        // Loads the thumbnail from its content URI. Both a failed read and a
                        // missing URI fall back to the bundled default preview image.
                        if (contactModel.getThumbNailPhotoUri() != null) {

                            try {
                                b = MediaStore.Images.Media.getBitmap(context.getContentResolver(), Uri.parse(contactModel.getThumbNailPhotoUri()));
                            } catch (IOException e) {
                                b = BitmapFactory.decodeResource(getResources(), R.drawable.contact_default_preview);
                                e.printStackTrace();
                            }

                        } else {
                            b = BitmapFactory.decodeResource(getResources(), R.drawable.contact_default_preview);
                        }

                        int contactIconSize = 60;
                        canvas.save();

                        String name = (contactModel.getName());
                        // The first stored number is appended in parentheses, giving "name (
                        // number )"; a contact with no numbers shows the name alone.
                        if (contactModel.getNumberList().size() > 0)
                            name = name + " ( " + contactModel.getNumberList().get(0) + " )";

                        // The wrap width is the A4 width in points minus 10, whatever the size of
                        // the canvas being drawn on.
                        StaticLayout mTextLayout1 = new StaticLayout(name, textPaint1,
                                PrintAttributes.MediaSize.ISO_A4.getWidthMils() / 1000 * 72 - 10,
                                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                        // The row origin sits at x 10. The 60x60 icon is drawn at that origin, and
                        // the text then starts 65 to the right and 20 down, at (75, tempHeight +
                        // 20) in page terms.
                        canvas.translate(10, tempHeight);

                        Bitmap contactIcon = Bitmap.createScaledBitmap(b, 60, 60, false);
                        canvas.drawBitmap(contactIcon,0,0,null);
                        canvas.translate(65, 20);
                        mTextLayout1.draw(canvas);

                        // Restoring returns to the page origin, so the next row can translate from
                        // the absolute tempHeight.
                        canvas.restore();

                        // Each row advances by the taller of the wrapped text and the 60-point
                        // icon, plus a 10-point gap; e.g. text 40 high advances 70, and text 90
                        // high advances 100.
                        if (mTextLayout1.getHeight() > 60){
                            Paint paint2 = new Paint();
                            paint2.setColor(Color.BLACK);
                            paint2.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
                            tempHeight += mTextLayout1.getHeight() + 10;

                        }else {
                            Paint paint2 = new Paint();
                            paint2.setColor(Color.BLACK);
                            paint2.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
                            tempHeight += contactIconSize + 10;

                        }
                    }
                }
                // Returns directly because every row's save was already restored, so the shared
                // restore at the end of the method is skipped.
                return;

            case "business_card":

                Paint borderPaint = new Paint();
                borderPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                borderPaint.setStrokeWidth(0);
                borderPaint.setStyle(Paint.Style.STROKE);

                // Offsets are in unscaled points and are multiplied by scale wherever the text is
                // translated.
                int right_position = 0;
                int down_position =0;
                // For print, the border is inset 25 left, 7 top and 40 right, and the text origin
                // then moves to (40, 12). The preview draws the border around the whole bitmap and
                // uses (15, 15), which at scale 3.8 is 57 pixels.
                if (forPrint) {
                    right_position = 25;
                    down_position =7;
                    canvas.drawRect(right_position, down_position,
                            canvas.getWidth()- 40, canvas.getHeight(), borderPaint);
                    right_position=40;
                    down_position =12;

                } else {
                    right_position = 15;
                    down_position =15;
                    canvas.drawRect(0, 0,
                            canvas.getWidth()- 2, canvas.getHeight(), borderPaint);
                }

                canvas.save();

                // Create a TextPaint Object
                TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                textPaint.setAntiAlias(true);

                // All sizes are multiplied by scale, so one layout fits the 230-point print page
                // at 1.0 and the large preview bitmap at 3.8.
                textPaint.setTextSize(12 * scale);
                textPaint.setTypeface(typeface);
                textPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));


                canvas.save();
                // Origin of the text block; each later translate moves down from the previous
                // line, not from the top of the card.
                canvas.translate(right_position * scale, down_position * scale);
                // Create the StaticLayout Object
                StaticLayout staticLayout = new StaticLayout(businessCardModel.getCompany(),
                        textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                staticLayout.draw(canvas);

                // The vertical steps are down_position + 4, + 2, + 0 and - 2. With print's value
                // of 12 that is 16, 14, 12 and then 10 points between company, name, designation,
                // email and phone.
                canvas.translate(0, (down_position + 4) * scale);

                textPaint.setTextSize(11 * scale);
                textPaint.setColor(Color.BLACK);
                textPaint.setFakeBoldText(false);
                // Create the StaticLayout Object - Text Wrapping
                StaticLayout staticLayout1 = new StaticLayout(businessCardModel.getName(),
                        textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                staticLayout1.draw(canvas);

                // designation
                canvas.translate(0, (down_position + 2) * scale);
                textPaint.setTextSize(8 * scale);
                textPaint.setColor(ContextCompat.getColor(context, R.color.grey_business_card));
                StaticLayout staticLayout5 = new StaticLayout(businessCardModel.getDesignation(), textPaint, canvas.getWidth(),
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                staticLayout5.draw(canvas);

                // email
                canvas.translate(0, (down_position) * scale);
                textPaint.setTextSize(8 * scale);
                textPaint.setColor(ContextCompat.getColor(context, R.color.grey_business_card));
                StaticLayout staticLayout2 = new StaticLayout(businessCardModel.getEmailId(), textPaint,
                        canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                staticLayout2.draw(canvas);

                // MobileNumber
                canvas.translate(0, (down_position - 2) * scale);
                textPaint.setTextSize(8 * scale);
                textPaint.setColor(ContextCompat.getColor(context, R.color.grey_business_card));
                // The phone line, prefixed with "Ph: ", is drawn only when the number is non-null
                // and not blank.
                if (businessCardModel.getMobileNumber() != null && businessCardModel.getMobileNumber().trim().length() != 0) {
                    StaticLayout staticLayout3 = new StaticLayout("Ph: " + businessCardModel.getMobileNumber(), textPaint, canvas.getWidth(),
                            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                    staticLayout3.draw(canvas);
                }
                // Drops the text-block translation so the footer is placed from the page edges.
                canvas.restore();

                // Create another translation based off the previous one
                canvas.save();
                //New paint for fill
                Paint paint2 = new Paint();
                paint2.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
                // The footer band is 33 * scale high at the bottom of the page. In print,
                // right_position is 40 by this point, so the band runs from x 25 to width minus 40
                // and matches the border; in the preview it runs from x 0 to the full width.
                if (forPrint) {
                    canvas.drawRect(right_position-15, canvas.getHeight() - (33 * scale), canvas.getWidth()- right_position,
                            canvas.getHeight(), paint2);
                } else {
                    canvas.drawRect(right_position-15, canvas.getHeight() - (33 * scale), canvas.getWidth(), canvas.getHeight(), paint2);
                }

                // The address starts 28 * scale above the bottom, inside the band, and the website
                // sits one down_position step below it.
                canvas.translate(right_position * scale, canvas.getHeight() - 28 * scale);
                textPaint.setTextSize(8 * scale);
                textPaint.setColor(Color.WHITE);
                StaticLayout staticLayout7 = new StaticLayout(businessCardModel.getCompanyAddress(),
                        textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                staticLayout7.draw(canvas);

                canvas.translate(0, down_position * scale);
                textPaint.setTextSize(8 * scale);
                textPaint.setColor(Color.WHITE);
                StaticLayout staticLayout8 = new StaticLayout(businessCardModel.getCompanyWebsite(),
                        textPaint, canvas.getWidth(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                staticLayout8.draw(canvas);

                break;
            case "custom_document":
                TextPaint paint1 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                paint1.setAntiAlias(true);
                paint1.setColor(Color.BLACK);
                paint1.setFakeBoldText(true);
                //set font style
                paint1.setTypeface(typeface);
                paint1.setTextSize(25 * scale);


                // Top gap used above the title and again between the title and the content.
                float temp = 15 * scale;
                // text title
                canvas.translate(10, temp);
                // The title is centred within the width minus 10, because the canvas has already
                // been shifted 10 to the right.
                StaticLayout mTextLayout = new StaticLayout(custom_document_title, paint1, canvas.getWidth() - 10,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
                mTextLayout.draw(canvas);

                // text content
                canvas.save();
                // Moves down by the bottom of the title's last line, which is the full wrapped
                // title height, so a long title pushes the content lower.
                canvas.translate(0, mTextLayout.getLineBottom(mTextLayout.getLineCount() - 1));
                paint1.setFakeBoldText(false);
                paint1.setTextSize(20 * scale);

                canvas.translate(10, temp);

                // The content starts 20 points in, so it wraps 20 points short of the width.
                new StaticLayout(custom_document_content, paint1, canvas.getWidth() - 20,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false).draw(canvas);

                break;
            default:
                return;
        }

        canvas.restore();
    }

    /**
     * Picks print attributes by page type and submits a job rendered by PrintPdfAdapter; any
     * exception is sent to Crashlytics and a toast is shown instead.
     */
    public void printClick(View view) {
        try {
            // Get a PrintManager instance
            PrintManager printManager = (PrintManager) context
                    .getSystemService(Context.PRINT_SERVICE);

            // Set job name, which will be displayed in the print queue
            PrintAttributes.Builder attributes;
            PrintAttributes.Builder attributes1;
            String jobName = context.getString(R.string.app_name) +" Document";

            PrintAttributes printAttributes = null;

            // If building the attributes throws, or the type matches no case, printAttributes
            // stays null and the job is still submitted; the print manager then starts from its
            // default attributes.
            switch (type){
                case "contact":
                case "custom_document":

                    try {
                        // Contacts and custom documents request monochrome A4 with 10-mil minimum
                        // margins on each side.
                        attributes = new PrintAttributes.Builder().setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                                .setMinMargins(new PrintAttributes.Margins(10, 10, 10, 10))
                                .setMediaSize(PrintAttributes.MediaSize.ISO_A4);
                        printAttributes = attributes.build();

                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    break;

                case "business_card":
                    try {
                        // The card requests ISO B8 for the print dialog, but onLayout lays the
                        // page out at its own card size whatever media is chosen.
                        attributes1 = new PrintAttributes.Builder().setColorMode(PrintAttributes.COLOR_MODE_MONOCHROME)
                                .setMediaSize(PrintAttributes.MediaSize.ISO_B8);
                        printAttributes = attributes1.build();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    break;
            }

            printManager.print(jobName, new PrintPdfAdapter(context), printAttributes);

        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Callback pair for the print framework: onLayout creates the PDF document and fixes the page
     * size, and onWrite draws the pages into it and writes it to the given descriptor. onWrite
     * depends on onLayout having run first, because it closes the document and sets it to null
     * when done.
     */
    public class PrintPdfAdapter extends PrintDocumentAdapter {

        public Context context;

        public PdfDocument myPdfDocument;
        /**
         * Page count reported in onLayout and looped over in onWrite; nothing in this class
         * changes it, so exactly one page is produced.
         */
        public int totalpages = 1;

        public int pageHeight, pageWidth;

        public PrintPdfAdapter(Context context) {
            this.context = context;
        }

        /**
         * Pages are zero-based and ranges include both ends, so a range of 0 to 0 matches only the
         * first page.
         */
        public final boolean isPageInRanges(PageRange[] pageRanges, int page) {
            for (PageRange pageRange : pageRanges) {
                if ((page >= pageRange.getStart()) && (page <= pageRange.getEnd()))
                    return true;
            }
            return false;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes,
                             PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle extras) {

            // Create a new PdfDocument with the requested page attributes
            myPdfDocument = new PrintedPdfDocument(context, newAttributes);

            // business cards use their own page size
            switch (type){
                // Every type except the business card takes its size from the media chosen in the
                // print dialog, with the same whole-inch truncation used in Initialise.
                case "contact":
                case "custom_document":
                default:
                    try {
                        pageHeight = newAttributes.getMediaSize().getHeightMils() / 1000 * 72;
                        pageWidth = newAttributes.getMediaSize().getWidthMils() / 1000 * 72;

                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);

                        Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                    }

                    break;

                case "business_card":

                    try {
                        // The card media is 3200 by 1600 mils once 100 is removed from the height.
                        // Float maths keeps the fractions until the cast, so 3.2 * 72 = 230.4
                        // becomes 230 points and 1.6 * 72 = 115.2 becomes 115.
                        int BC_WIDTH_MIL = 3200;
                        int BC_HEIGHT_MIL = 1700;
                        PrintAttributes.MediaSize mediaSize = new PrintAttributes.MediaSize("ISO_BUSINESS_CARD", "Business card", BC_WIDTH_MIL, BC_HEIGHT_MIL - 100);

                        PrintAttributes businessCardAttributes = new PrintAttributes.Builder().setColorMode(PrintAttributes.COLOR_MODE_COLOR).setMediaSize(mediaSize).build();

                        float height = ((float) businessCardAttributes.getMediaSize().getHeightMils() / 1000) * 72;
                        float width = ((float) businessCardAttributes.getMediaSize().getWidthMils() / 1000) * 72;

                        pageHeight = (int) height;
                        pageWidth = (int) width;

                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }


            // Respond to cancellation request
            if (cancellationSignal.isCanceled()) {
                // Cancellation is checked only after the document and sizes are set, so a
                // cancelled layout still replaces myPdfDocument.
                callback.onLayoutCancelled();
                return;
            }

            if (totalpages > 0) {
                // Return print information to print framework
                PrintDocumentInfo info = new PrintDocumentInfo
                        .Builder("RalteTor_output.pdf")
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(totalpages)
                        .build();
                // Passing true reports the layout as changed, so the framework asks onWrite for
                // new content.
                callback.onLayoutFinished(info, true);
            } else {
                // Otherwise report an error to the print framework
                callback.onLayoutFailed("Page count is zero.");
            }
        }


        @Override
        public void onWrite(PageRange[] pageRanges,
                            ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {

            try {

                // Iterate over each page of the document,
                // check if it's in the output range.
                for (int i = 0; i < totalpages; i++) {
                    // Check to see if this page is in the output range.
                    if (isPageInRanges(pageRanges, i)) {
                        // Pages are sized from the fields set in onLayout, so a card page is 230
                        // by 115 points whichever media was picked.
                        PdfDocument.PageInfo newPage = new PdfDocument.PageInfo.Builder(pageWidth, pageHeight, i).create();

                        // start page
                        PdfDocument.Page page = myPdfDocument.startPage(newPage);

                        // check for cancellation
                        if (cancellationSignal.isCanceled()) {
                            // Closing and clearing the document on cancel means any later onWrite
                            // needs a fresh onLayout first.
                            callback.onWriteCancelled();
                            myPdfDocument.close();
                            myPdfDocument = null;
                            return;
                        }

                        // render page
                        drawPage(page.getCanvas(), type, 1.0f,true);
                        myPdfDocument.finishPage(page);
                    }
                }
                // Writes every finished page; the finally block closes and clears the document
                // whether or not the write succeeds.
                try {
                    // Write the document content
                    myPdfDocument.writeTo(new FileOutputStream(destination
                            .getFileDescriptor()));
                } catch (IOException e) {
                    callback.onWriteFailed(e.toString());
                    return;
                } finally {
                    myPdfDocument.close();
                    myPdfDocument = null;
                }

                // write output
                callback.onWriteFinished(pageRanges);
            } catch (Exception e) {
                // Any other exception during drawing is logged, and the failure is then reported
                // to the framework so the print job ends.
                FirebaseCrashlytics.getInstance().recordException(e);

                Toast.makeText(context, R.string.some_error_occurred, Toast.LENGTH_SHORT).show();
                callback.onWriteFailed(e.toString());
            }
        }
    }

    /**
     * The card is drawn at 3.8 times its point layout to fill the larger preview bitmap; for
     * unknown content the method returns before the image view is updated.
     */
    public void renderView(String pageContent) {
        switch (pageContent) {

            case "custom_document":
                drawPage(canvas, pageContent, 1.0f,false);
                break;

            case "business_card":
                drawPage(canvas, pageContent, 3.8f,false);
                break;

            case "contact":
                drawPage(canvas, pageContent, 1.0f,false);
                break;

            default:
                return;
        }

        // show the rendered bitmap
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Takes the contact list and the type string as Object parameters. The background step fills
     * in phone numbers, and the main-thread steps show and dismiss the progress dialog and then
     * render.
     */
    public class ContactLoadTask extends AsyncTask<Object, Void, Void> {

        public ArrayList<ContactModel> contacts;
        public String type;

        @Override
        public Void doInBackground(Object... params) {
            contacts = (ArrayList<ContactModel>) params[0];
            type = (String) params[1];

            // Runs one query per contact, selecting only the number column from phone rows that
            // match the contact id.
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
            ContentResolver contentResolver = context.getContentResolver();
            for (int i = 0; i < contacts.size(); i++) {

                ArrayList<String> numberList = new ArrayList<>();

                Cursor c = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{contacts.get(i).getId()}, null);
                if (c != null) {
                    // Collects every number row in cursor order; a contact with no phones gets an
                    // empty list.
                    while (c.moveToNext()) {
                        String phone = c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        numberList.add(phone);
                    }
                    c.close();
                }
                // Sets the list on the model object itself; this is the same list instance as
                // contactModelArrayList, so drawPage sees the numbers.
                contacts.get(i).setNumberList(numberList);
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(R.string.fetching_contacts));
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Void aVoid) {
            // Skips drawing if the activity was destroyed during loading; onDestroy has already
            // cancelled the dialog by then.
            if (isDestroyed())
                return;
            dismissProgressDialog();
            renderView(type);
        }
    }

}
