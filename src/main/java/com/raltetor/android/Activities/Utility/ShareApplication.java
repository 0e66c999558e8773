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

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.plus.PlusShare;
import com.raltetor.android.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

/**
 * Lets the user share an invitation to the app through Facebook, Twitter, WhatsApp, email, Google+
 * or the system share chooser, with shareInvite dispatching on the pressed view's id. Each branch
 * logs a Facebook app event after attempting its share. A Facebook share-dialog result comes back
 * through onActivityResult into callbackManager, and on success a second, photo share is posted.
 * onCreate must run before shareInvite, since it creates the logger, dialog and callback manager
 * that shareInvite and onActivityResult use.
 */
public class ShareApplication extends AppCompatActivity {

    public AppEventsLogger logger;
    private ShareDialog shareDialog;
    /**
     * The activity itself, used in the Google+ branch to look up resource names.
     */
    private Context context;
    private CallbackManager callbackManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_application);

        context = this;

        // The SDK is initialised before the logger and share dialog are created, because both rely
        // on it.
        FacebookSdk.sdkInitialize(getApplicationContext());

        logger = AppEventsLogger.newLogger(this);

        // Must exist before registerCallback below and before onActivityResult forwards results to
        // it.
        callbackManager = CallbackManager.Factory.create();

        shareDialog = new ShareDialog(this);

        // On a successful link share, a photo share follows; cancel and error are ignored.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

                sharePhotoToFacebook();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException error) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the ShareDialog callback registered in onCreate would never be
        // invoked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Takes a View so it can serve as a click handler; ids not listed in the switch do nothing.
     */
    public void shareInvite(View view) {

        switch (view.getId()) {

            case R.id.fb: {

                // The dialog opens only when ShareDialog.canShow accepts link content; otherwise
                // nothing appears, though the press is still logged below.
                if (ShareDialog.canShow(ShareLinkContent.class)) {

                    // The link content points at the app's Play Store listing, titled with the
                    // email subject string.
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle(getString(R.string.email_subject))
                            .setContentDescription(getString(R.string.love_mail))
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.raltetor.android"))
                            .build();

                    shareDialog.show(content);// Show facebook ShareDialog

                }

                logger.logEvent("Facebook share pressed");

            }
            break;

            case R.id.twitter: {
                //Converting the html string to text
                Spanned text = Html.fromHtml(getString(R.string.love_mail));

                try {
                    // Points at the launcher icon using a hard-coded package name; any exception
                    // while building or showing the tweet is reported as Twitter not being
                    // installed.
                    Uri uri = Uri.parse("android.resource://com.raltetor.android/mipmap/ic_launcher");

                    TweetComposer.Builder tweetBuilder = new TweetComposer.Builder(this)
                            .image(uri);
                    tweetBuilder.text(text.toString());
                    tweetBuilder.show();

                } catch (Exception e) {
                    Toast toast = Toast.makeText(getBaseContext(),
                            this.getString(R.string.twitter_not_installed),
                            Toast.LENGTH_SHORT);
                    toast.show();
                }
                // Logged whether or not the composer was shown.
                logger.logEvent("Twitter share pressed");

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
                // Restricting the intent to one package skips the chooser; if that app is missing,
                // startActivity throws and the catch below shows a toast.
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
                logger.logEvent("Whatsapp share pressed");
            }
            break;

            case R.id.email: {
                // An empty mailto address restricts handlers to email apps and leaves the
                // recipient for the user to fill in.
                Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "", null));
                Spanned text = Html
                        .fromHtml(getString(R.string.love_mail));
                String subject = getString(R.string.email_subject);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                emailIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
                startActivity(Intent.createChooser(emailIntent, "Send email"));
                logger.logEvent("Email share pressed");
            }
            break;

            case R.id.gplus: {

                try {
                    Spanned text = Html.fromHtml(getString(R.string.love_mail));

                    PlusShare.Builder builder = new PlusShare.Builder(this);
                    // Builds the icon URI from the resource id, giving package/mipmap/ic_launcher,
                    // rather than hard-coding the path as the Twitter branch does.
                    Uri uri = Uri.parse("android.resource://"
                            + context.getResources().getResourcePackageName(R.mipmap.ic_launcher) + '/'
                            + context.getResources().getResourceTypeName(R.mipmap.ic_launcher) + '/'
                            + context.getResources().getResourceEntryName(R.mipmap.ic_launcher));

                    builder.setType("text/plain")
                            .setText(text.toString())
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.raltetor.android"))
                            .setStream(uri);

                    // Any result returns through onActivityResult, which passes it to
                    // callbackManager.
                    startActivityForResult(builder.getIntent(), 0);
                } catch (Exception e) {
                    //When gplus is not installed on user , It will show the toast
                    Toast toast = Toast.makeText(getBaseContext(),
                            this.getString(R.string.gplus_not_installed),
                            Toast.LENGTH_SHORT);
                    toast.show();
                    e.printStackTrace();
                }
                logger.logEvent("Google + share pressed");
            }
            break;

            case R.id.others: {

                // Unlike the other branches, the raw string is shared without converting it
                // through Html.fromHtml first.
                String shareBody = getString(R.string.love_mail);
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                        shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share"));
                logger.logEvent("Other share pressed");


            }
            break;

        }

    }

    private void sharePhotoToFacebook() {
        // Decodes the launcher icon and posts it, captioned with the invitation text, through
        // ShareApi without a dialog; the null callback means the outcome is not reported.
        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(image)
                .setCaption(getString(R.string.love_mail))
                .build();

        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                .addPhoto(sharePhoto)
                .build();

        ShareApi.share(sharePhotoContent, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the AppEventsLogger.deactivateApp call in onPause, so each resume is matched by
        // a pause.
        AppEventsLogger.activateApp(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }
}
