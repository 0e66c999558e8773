/*
 * Shows a non-cancelable update prompt whose title, message and button labels all come from
 * SharedPreference. The update button clears the update flag, records the time, opens the app's
 * store page and finishes the calling activity. The other button records the same time and then
 * either dismisses the prompt or, when the update is marked forceful, ends the whole process. Both
 * buttons log their press through the Facebook event logger.
 */
package com.raltetor.android.UtilityActivities;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;

public class UpdateApplication {

    public static void updateApp(final Activity activity, final SharedPreference sharedPreference) {

        // Read once when the dialog is built, so both store URIs target the package name stored at
        // that moment.
        final String packageName = sharedPreference.getAppPackageName();

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_application);

        TextView cancel = (TextView) dialog.findViewById(R.id.exit);
        TextView updateTitle = (TextView) dialog.findViewById(R.id.update_title);
        TextView updateMessage = (TextView) dialog.findViewById(R.id.update_message);
        TextView positiveButton = (TextView) dialog.findViewById(R.id.updateApp);

        positiveButton.setText(sharedPreference.getUpdatePositiveButtonText());
        cancel.setText(sharedPreference.getUpdateNegativeButtonText());
        updateTitle.setText(sharedPreference.getUpdateTitle());
        updateMessage.setText(sharedPreference.getUpdateMessage());

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppEventsLogger logger = AppEventsLogger.newLogger(activity.getApplicationContext());
                logger.logEvent("UPDATE_POSITIVE_BUTTON_PRESSED");

                // The flag is cleared and the time stamped before the store launch, so both stick
                // even if neither launch succeeds.
                sharedPreference.setUpdateAvailable(false);
                sharedPreference.setUpdateLaterPressedTime(System.currentTimeMillis());

                try {

                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                    activity.finish();
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    activity.finish();
                }
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppEventsLogger logger = AppEventsLogger.newLogger(activity.getApplicationContext());
                logger.logEvent("UPDATE_NEGATIVE_BUTTON_PRESSED");

                sharedPreference.setUpdateLaterPressedTime(System.currentTimeMillis());

                // With a forceful update there is no way to keep using the app: declining ends the
                // process with status 0.
                if (sharedPreference.getUpdateIsForceful()) {
                    System.runFinalization();
                    System.exit(0);
                } else {
                    dialog.dismiss();
                }
            }
        });

        try {
            // Non-cancelable means Back and outside touches cannot close the dialog, so one of the
            // two buttons must be pressed. A failure to show is logged instead of thrown.
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
