package com.raltetor.android.Activities.Utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;

public class UpdateApplication {

    public static void updateApp(final Activity activity, final SharedPreference preference) {
        // Taken from preferences rather than from the activity, so the listing opened is whichever
        // package was stored.
        final String packageName = preference.getAppPackageName();
        final Dialog promptDialog = new Dialog(activity);
        promptDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        promptDialog.setContentView(R.layout.update_application);
        TextView notNow = (TextView) promptDialog.findViewById(R.id.exit);
        TextView title = (TextView) promptDialog.findViewById(R.id.update_title);
        TextView message = (TextView) promptDialog.findViewById(R.id.update_message);
        TextView updateNow = (TextView) promptDialog.findViewById(R.id.updateApp);
        updateNow.setText(preference.getUpdatePositiveButtonText());
        notNow.setText(preference.getUpdateNegativeButtonText());
        title.setText(preference.getUpdateTitle());
        message.setText(preference.getUpdateMessage());

        updateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEventsLogger.newLogger(activity.getApplicationContext()).logEvent("UPDATE_POSITIVE_BUTTON_PRESSED");
                preference.setUpdateAvailable(false);
                // The press time is saved on both buttons, so either choice updates the same
                // stored timestamp.
                preference.setUpdateLaterPressedTime(System.currentTimeMillis());
                try {
                    // The market scheme opens the Play Store app; if no activity handles it,
                    // ActivityNotFoundException sends the same listing to the https URL instead.
                    activity.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + packageName)));
                    activity.finish();
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                    activity.finish();
                }
            }
        });

        notNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppEventsLogger.newLogger(activity.getApplicationContext()).logEvent("UPDATE_NEGATIVE_BUTTON_PRESSED");
                preference.setUpdateLaterPressedTime(System.currentTimeMillis());
                // A forceful update ends the whole process, so the user cannot dismiss the prompt
                // and continue using the app.
                if (preference.getUpdateIsForceful()) {
                    System.runFinalization();
                    System.exit(0);
                } else
                    promptDialog.dismiss();
            }
        });
        try {
            // Not cancellable, so back presses and outside taps are ignored and only the two
            // buttons close the prompt.
            promptDialog.setCancelable(false);
            promptDialog.show();
        } catch (Exception ex) {
            // A failure to show the dialog is only recorded, and the caller gets no prompt.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

}
