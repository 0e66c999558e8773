package com.raltetor.android.Activities.Utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.raltetor.android.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import e.e.e_2;
import e.e.h_2;
import e.e.j_2;
import e.e.k0.g_2;
import e.e.m;
import e.e.o0.f.c_2;

/**
 * Share screen: shareInvite picks a channel by the clicked view's id, and each branch logs its
 * press through logger.
 */
public class ShareApplication extends AppCompatActivity {

    public g_2 logger;
    private c_2 shareDialog;
    private Context context;
    private e_2 callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_application);

        context = this;

        // Runs with the application context before the logger, callback manager and share dialog
        // below are created.
        m.y(getApplicationContext());

        logger = g_2.z(this);

        callbackManager = e_2.a.a();

        shareDialog = new c_2(this);

        // A successful link share is followed by a photo post; the other two overrides are empty,
        // so those outcomes do nothing.
        shareDialog.i(callbackManager, new h_2<e.e.o0.c_2>() {
            @Override
            public void onSuccess(e.e.o0.c_2 result) {

                sharePhotoToFacebook();
            }

            @Override
            public void c() {

            }

            @Override
            public void b(j_2 error) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to callbackManager, which is how the listener registered
        // on shareDialog in onCreate gets its outcome.
        callbackManager.a(requestCode, resultCode, data);
    }

    public void shareInvite(View view) {

        switch (view.getId()) {

            case R.id.fb: {

                // The dialog opens only when c_2.u accepts link content; otherwise nothing
                // appears, though the press is still logged below.
                if (c_2.u(ShareLinkContent.class)) {

                    ShareLinkContent content = new ShareLinkContent.b_2()
                            .q(getString(R.string.email_subject))
                            .p(getString(R.string.love_mail))
                            .g(Uri.parse("https://play.google.com/store/apps/details?id=com.raltetor.android"))
                            .o();

                    shareDialog.k(content);// Show facebook ShareDialog

                }

                logger.u("Facebook share pressed");

            }
            break;

            case R.id.twitter: {
                //Converting the html string to text
                Spanned text = Html.fromHtml(getString(R.string.love_mail));

                try {
                    Uri uri = Uri.parse("android.resource://com.raltetor.android/mipmap/ic_launcher");

                    TweetComposer.Builder intent = new TweetComposer.Builder(this)
                            .image(uri);
                    intent.text(text.toString());
                    intent.d();

                } catch (Exception e) {
                    Toast toast = Toast.makeText(getBaseContext(),
                            this.getString(R.string.twitter_not_installed),
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                logger.u("Twitter share pressed");

            }
            break;

            case R.id.whatsapp: {


                //Converting the html string to text
                Spanned text = Html.fromHtml(getString(R.string.love_mail));
                //Creating the instance of the intent to share the content
                Intent waIntent = new Intent();
                waIntent.setAction(Intent.ACTION_SEND);
                waIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
                waIntent.setType("text/plain");
                // Pinning the package makes startActivity throw when that app is absent, which the
                // catch turns into a toast.
                waIntent.setPackage("com.whatsapp");
                try {
                    //Starting activity of the intent created above to open the app
                    startActivity(waIntent);
                } catch (Exception e) {
                    //When Whatsapp is not installed on user , It will show the toast
                    Toast toast = Toast.makeText(getBaseContext(),
                            this.getString(R.string.whatsapp_not_installed),
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                logger.u("Whatsapp share pressed");
            }
            break;

            case R.id.email: {
                // An empty mailto address lets the user fill in the recipient; ACTION_SENDTO with
                // mailto limits the choice to mail apps.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "", null));
                Spanned text = Html
                        .fromHtml(getString(R.string.love_mail));
                String subject = getString(R.string.email_subject);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
                startActivity(Intent.createChooser(emailIntent, "Send email"));
                logger.u("Email share pressed");
            }
            break;

            case R.id.gplus: {

                try {
                    Spanned text = Html.fromHtml(getString(R.string.love_mail));

                    e.f.b.b.k.e_2.a builder = new e.f.b.b.k.e_2.a(this);
                    Uri uri = Uri.parse("android.resource://"
                            + context.getResources().getResourcePackageName(R.mipmap.ic_launcher) + '/'
                            + context.getResources().getResourceTypeName(R.mipmap.ic_launcher) + '/'
                            + context.getResources().getResourceEntryName(R.mipmap.ic_launcher));

                    builder.f("text/plain")
                            .e(text.toString())
                            .c(Uri.parse("https://play.google.com/store/apps/details?id=com.raltetor.android"))
                            .a(uri);

                    // Request code 0; the result comes back through onActivityResult and is
                    // forwarded to callbackManager like any other.
                    startActivityForResult(builder.b(), 0);
                } catch (Exception e) {
                    //When gplus is not installed on user , It will show the toast
                    Toast toast = Toast.makeText(getBaseContext(),
                            this.getString(R.string.gplus_not_installed),
                            Toast.LENGTH_SHORT);
                    toast.show();
                    e.printStackTrace();
                }
                logger.u("Google + share pressed");
            }
            break;

            case R.id.others: {

                // Unlike the other branches, the string is sent without Html.fromHtml, so any
                // markup in it goes out as written.
                String shareBody = getString(R.string.love_mail);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share"));
                logger.u("Other share pressed");


            }
            break;

        }

    }

    /**
     * Posts the launcher icon with the love_mail text as caption; it runs only from the share
     * dialog's success callback.
     */
    private void sharePhotoToFacebook() {
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        SharePhoto sharePhoto = new SharePhoto.b_2()
                .o(image)
                .p(getString(R.string.love_mail))
                .i();

        SharePhotoContent sharePhotoContent = new SharePhotoContent.b_2()
                .l(sharePhoto)
                .n();

        e.e.o0.b_2.p(sharePhotoContent, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the g_2.h call in onPause, so each resume is matched by a pause.
        g_2.f(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        g_2.h(this);
    }
}
