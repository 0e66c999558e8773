/*
 * Shows a non-cancellable dialog asking the user to accept or reject the privacy policy, unless
 * acceptance is already stored in SharedPreference. Each button press records the choice through
 * FirebaseDB, closes the dialog and reports the result to the caller's listener. Only acceptance
 * is saved locally, so after a rejection the dialog shows again on the next showDialog call. The
 * message text links its "Privacy Policy" phrase to the policy page.
 */
package com.raltetor.android.Utilities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.raltetor.android.FirebaseDB.FirebaseDB;
import com.raltetor.android.R;

public class PrivacyPolicyDialog extends Dialog implements View.OnClickListener {

    public Context context;
    public TextView accept;
    public TextView reject;
    public SharedPreference sharedPreference;
    public PrivacyOnClickListener privacyOnClickListener;

    /**
     * Called once per button press, after the dialog has been dismissed, with true for accept and
     * false for reject.
     */
    public interface PrivacyOnClickListener{
        void onPrivacyDialogButtonClick(boolean isAccepted);
    }

    /**
     * Returns without creating a dialog once acceptance is stored.
     */
    public static void showDialog(Context context, SharedPreference sharedPreference, PrivacyOnClickListener onClickListener){
        if(sharedPreference.isPrivacyPolicyAccepted())
            return;

        PrivacyPolicyDialog privacyPolicyDialog = new PrivacyPolicyDialog(context,sharedPreference,onClickListener);
        privacyPolicyDialog.show();
    }

    public PrivacyPolicyDialog(Context context, SharedPreference sharedPreference,PrivacyOnClickListener onClickListener){
        super(context);
        this.context = context;
        this.sharedPreference = sharedPreference;
        this.privacyOnClickListener = onClickListener;
        // Back press and outside taps cannot close it, so a listener call comes only from the two
        // buttons.
        setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        // A new FirebaseDB on the "privacyPolicy/" path is made for each press, and both branches
        // push the choice through it.
        FirebaseDB firebaseDB = new FirebaseDB("privacyPolicy/",context);
        switch (v.getId()){
            case R.id.accept: {
                // The preference is saved before dismissing and calling the listener, so a
                // listener that checks isPrivacyPolicyAccepted already sees true.
                sharedPreference.setPrivacyPolicyAccepted(true);
                firebaseDB.pushToPrivacyPolicyDB(true);
                dismiss();
                privacyOnClickListener.onPrivacyDialogButtonClick(true);
                break;
            }
            case R.id.reject: {
                firebaseDB.pushToPrivacyPolicyDB(false);
                dismiss();
                privacyOnClickListener.onPrivacyDialogButtonClick(false);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.privacy_policy_dialog);

        accept = (TextView) findViewById(R.id.accept);
        reject = (TextView) findViewById(R.id.reject);
        accept.setOnClickListener(this);
        reject.setOnClickListener(this);

        String description = context.getString(R.string.privacy_policy_dialog_text);

        SpannableString spannableString = new SpannableString(description);
        ClickableSpan span = new ClickableSpan()
        {
            @Override
            public void onClick(View widget) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacy_policy_url));
                context.startActivity(browserIntent);
            }
        };
        // 14 is the length of "Privacy Policy", so the span covers exactly that phrase. The string
        // resource must contain the phrase; otherwise indexOf gives -1 and setSpan gets a negative
        // start.
        int start = description.indexOf("Privacy Policy");
        spannableString.setSpan(span, start,start+14, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tv = (TextView) findViewById(R.id.policy_message);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spannableString);
    }
}
