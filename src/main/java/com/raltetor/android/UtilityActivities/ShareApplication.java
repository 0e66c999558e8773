/*
 * Screen of share buttons that invite others to install the app through Facebook, Google+,
 * Twitter, WhatsApp, email or the system share sheet. Every button lands in shareInvite, which
 * picks the channel from the clicked view's id, launches it, then logs the press to both
 * Crashlytics Answers and the Facebook event logger. The Facebook path is asynchronous:
 * ShareDialog reports back through callbackManager, which only receives results because
 * onActivityResult forwards them. A successful link share then triggers a second, photo share.
 */
package com.raltetor.android.UtilityActivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Toast;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ShareEvent;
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

public class ShareApplication extends AppCompatActivity {

    private Context context;
    /**
     * Created in onCreate after the Facebook SDK is initialised; each share case uses it to log
     * the button press.
     */
    AppEventsLogger logger;

    private CallbackManager callbackManager;
    private ShareDialog shareDialog;

    /**
     * Posts the launcher icon with the invite caption straight through ShareApi, with no dialog.
     * The null callback means the outcome is not reported back.
     */
    private void sharePhotoToFacebook() {

        Bitmap image = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

        SharePhoto photo = new SharePhoto.Builder()
                .setBitmap(image)
                .setCaption(getString(R.string.love_mail))
                .build();
        SharePhotoContent content = new SharePhotoContent.Builder()
                .addPhoto(photo)
                .build();

        ShareApi.share(content, null);
    }

    /**
     * Forwarding here is what lets callbackManager deliver the ShareDialog result to the callback
     * registered in onCreate.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_application);

        context = this;

        // The SDK is initialised before the logger, callback manager and ShareDialog are created,
        // since all of them use it.
        FacebookSdk.sdkInitialize(getApplicationContext());

        logger = AppEventsLogger.newLogger(this);

        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Only success leads to a follow-up; cancel and error are ignored.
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
    protected void onPause() {
        super.onPause();
        AppEventsLogger.deactivateApp(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppEventsLogger.activateApp(this);
    }

    /**
     * Click handler shared by all share buttons. A view id that matches no case does nothing and
     * logs nothing.
     */
    public void shareInvite(View view) {

        switch (view.getId()) {

            case R.id.fb:

                // When the Facebook dialog cannot show link content, nothing opens, but the press
                // is still logged below.
                if (ShareDialog.canShow(ShareLinkContent.class)) {
                    ShareLinkContent content = new ShareLinkContent.Builder()
                            .setContentTitle(getString(R.string.email_subject))
                            .setContentDescription(getString(R.string.love_mail))
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.raltetor.android"))
                            .build();

                    shareDialog.show(content);
                }

                // In each case the logging runs after the launch attempt, so it records the press
                // even when the target app was missing.
                Answers.getInstance().logShare(new ShareEvent()
                        .putMethod("Facebook share pressed")
                );

                logger.logEvent("Facebook share pressed");

                break;

            case R.id.gplus:

                try {
                    Spanned text =
                            Html.fromHtml(getString(R.string.love_mail));

                    PlusShare.Builder builder = new PlusShare.Builder(this);
                    Uri thumbnail = Uri.parse("android.resource://" +
                            context.getResources().getResourcePackageName(R.mipmap.ic_launcher)
                            + '/' + context.getResources().getResourceTypeName(R.mipmap.ic_launcher)
                            + '/' + context.getResources().getResourceEntryName(R.mipmap.ic_launcher));

                    builder.setType("text/plain")
                            .setText(text.toString())
                            .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.raltetor.android"))
                            .setStream(thumbnail);

                    // Uses request code 0; the result arrives in onActivityResult, where
                    // callbackManager also receives it.
                    startActivityForResult(builder.getIntent(), 0);

                } catch (Exception e) {
                    // Any failure while building or launching the Google+ intent is reported to
                    // the user as the app not being installed.
                    Toast.makeText(getBaseContext(), getString(R.string.gplus_not_installed), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }

                Answers.getInstance().logShare(new ShareEvent()
                        .putMethod("Google + share pressed")
                );

                logger.logEvent("Google + share pressed");

                break;

            case R.id.twitter:

                Spanned text =
                        Html.fromHtml(getString(R.string.love_mail));

                try {

                    // Here the icon URI is written out with a fixed package name, not built from
                    // resource names as in the Google+ case.
                    Uri uri = Uri.parse("android.resource://com.raltetor.android/mipmap/ic_launcher");

                    TweetComposer.Builder intent = new TweetComposer.Builder(this)
                            .image(uri);
                    intent.text(text.toString());
                    intent.show();

                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), getString(R.string.twitter_not_installed), Toast.LENGTH_SHORT).show();
                }

                Answers.getInstance().logShare(new ShareEvent()
                        .putMethod("Twitter share pressed")
                );
                logger.logEvent("Twitter share pressed");

                break;

            case R.id.whatsapp:

                Spanned msg =
                        Html.fromHtml(getString(R.string.love_mail));

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Html.fromHtml strips markup from the string resource, so plain text goes into
                // the message.
                sendIntent.putExtra(Intent.EXTRA_TEXT, msg.toString());
                sendIntent.setType("text/plain");
                // Restricting the intent to the WhatsApp package makes startActivity throw when
                // that app is absent, and the catch below turns this into a toast.
                sendIntent.setPackage("com.whatsapp");

                try {
                    startActivity(sendIntent);
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), getString(R.string.whatsapp_not_installed), Toast.LENGTH_SHORT).show();
                }

                Answers.getInstance().logShare(new ShareEvent()
                        .putMethod("Whatsapp share pressed")
                );
                logger.logEvent("Whatsapp share pressed");

                break;

            case R.id.email:
                // ACTION_SENDTO with a mailto URI and an empty address limits the chooser to email
                // apps and leaves the recipient for the user to fill in.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "", null));
                Spanned msg1 =
                        Html.fromHtml(getString(R.string.love_mail));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
                emailIntent.putExtra(Intent.EXTRA_TEXT, msg1.toString());
                startActivity(Intent.createChooser(emailIntent, "Send email"));

                Answers.getInstance().logShare(new ShareEvent()
                        .putMethod("Email share pressed")
                );
                logger.logEvent("Email share pressed");

                break;

            case R.id.others:

                // Unlike the other cases, the raw string is sent without passing through
                // Html.fromHtml.
                String message = getString(R.string.love_mail);

                Intent messageIntent = new Intent(android.content.Intent.ACTION_SEND);
                messageIntent.setType("text/plain");
                messageIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);

                startActivity(Intent.createChooser(messageIntent, "Share"));

                Answers.getInstance().logShare(new ShareEvent()
                        .putMethod("Other share pressed")
                );
                logger.logEvent("Other share pressed");

                break;
        }
    }
}
