/*
 * Shows an editable form for a business card's contact details and stores it in SharedPreference
 * (saveData writes, reloadData restores, clearData empties only the fields). The TemplatesModel
 * passed in the "template" argument decides which buttons appear. An unpurchased paid template
 * that still needs reward videos shows buy and watch-video; otherwise send-mail shows. Buy and the
 * purchase callbacks fill in the template and post it through APIRequest. The host must be a
 * BusinessCard activity, which receives buyClick and rewardVideoClick and calls back
 * purchaseSuccessful or errorBuying. onCreate must read the template before onCreateView, and
 * Initialise must bind the views before any other method touches them.
 */
package com.raltetor.android.BusinessCardActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.iid.FirebaseInstanceId;
import com.raltetor.android.Models.BusinessCardModel;
import com.raltetor.android.Models.TemplatesModel;
import com.raltetor.android.PreviewPage;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;
import com.raltetor.android.volley.APIRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Objects;

public class CardDetailsFragment extends Fragment {

    /**
     * Set to the host activity in Initialise, so it stays null until onCreateView runs. Dialogs,
     * toasts, loggers and APIRequest all use it.
     */
    Context context;
    EditText name, mobileNumber, emailId, company, designation, companyAddress, companyWebsite;
    Button reloadData, buy, watchVideo, sendMail;
    /**
     * Read from the arguments in onCreate, then changed in place by the buy handler, errorBuying
     * and purchaseSuccessful before it is sent on.
     */
    TemplatesModel template;
    /**
     * Only assigned in the free-template branch of sendDataOverEmail, just before it is passed to
     * PreviewPage.
     */
    BusinessCardModel businessCardModel;
    SharedPreference sharedPreference;

    /**
     * Binds every view field and creates sharedPreference. Every other method here reads these
     * fields, so it has to run first. It runs from onCreateView.
     */
    private void Initialise(View view) {
        context = getActivity();
        sharedPreference = new SharedPreference(context);

        name = (EditText) view.findViewById(R.id.name);
        mobileNumber = (EditText) view.findViewById(R.id.mobileNumber);
        emailId = (EditText) view.findViewById(R.id.emailId);
        company = (EditText) view.findViewById(R.id.company);
        designation = (EditText) view.findViewById(R.id.designation);
        companyAddress = (EditText) view.findViewById(R.id.companyAddress);
        companyWebsite = (EditText) view.findViewById(R.id.companyWebsite);
        reloadData = (Button) view.findViewById(R.id.reload_data);
        buy = (Button) view.findViewById(R.id.buy);
        watchVideo = (Button) view.findViewById(R.id.watchVideo);
        sendMail = (Button) view.findViewById(R.id.send_mail);
        // Initialises the mobile ads SDK with the app id resource, then loads a banner into adView
        // using a default request.
        MobileAds.initialize(context.getApplicationContext(), getString(R.string.app_id));

        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves first so the typed details survive while the activity plays the reward
                // video.
                saveData();
                ((BusinessCard) getActivity()).rewardVideoClick("details_page_button");
            }
        });
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies all seven fields, plus the stored receiver email, into the template. It
                // then saves locally, posts to the API as request type 1 labelled "Buy Button",
                // and hands the same template object to the activity's buyClick.
                AppEventsLogger.newLogger(context).logEvent("BUSINESS CARD API REQUEST");
                template.setReceiver_email(sharedPreference.getEmailToSendBCard());
                template.setOrder_name(name.getText().toString());
                template.setOrder_mobile(mobileNumber.getText().toString());
                template.setOrder_company(company.getText().toString());
                template.setOrder_company_address(companyAddress.getText().toString());
                template.setOrder_company_website(companyWebsite.getText().toString());
                template.setOrder_designation(designation.getText().toString());
                template.setOrder_email(emailId.getText().toString());
                saveData();
                new APIRequest(context).sendData("https://functions.example/placeOrder", 1, sharedPreference, template, "Buy Button");
                ((BusinessCard) getActivity()).buyClick(template);
            }
        });

        sendMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendDataOverEmail();
            }
        });
    }

    public void clearData() {
        // Only the positive button empties the seven fields. The stored values stay in
        // SharedPreference, so reloadData can still bring them back.
        new AlertDialog.Builder(context).setMessage(getString(R.string.sure_want_to_clear_all)).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                name.setText("");
                mobileNumber.setText("");
                emailId.setText("");
                company.setText("");
                designation.setText("");
                companyAddress.setText("");
                companyWebsite.setText("");
                AppEventsLogger.newLogger(context).logEvent("BUSINESS CARD CLEARED");
            }
        }).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            // The negative button only dismisses the dialog.
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        }).create().show();
    }

    /**
     * Any code other than 7 leaves the template and the buttons unchanged. For 7, buy stays
     * visible and only its label changes.
     */
    public void errorBuying(int responseCode) {
        // Response code 7 is treated as the card already being purchased
        if (responseCode == 7) {
            template.setPurchased(true);
            buy.setText(getString(R.string.send_email));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // bundle, or this throws NullPointerException.
        template = getArguments().getParcelable("template");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.business_card, container, false);
        Initialise(view);

        // Example: a Paid template, not purchased, with a stored video count of 2 and rv_count 3
        // gives 2 < 3, so purchasedFalse runs. With a count of 3 the test fails and purchasedTrue
        // runs even though isPurchased is false. Free templates always get purchasedTrue and the
        // "proceed" label.
        if (template != null) {
            if (template.getType().equals("Paid")) {
                if (!template.isPurchased() && sharedPreference.getRewardVideoCount() < template.getRv_count()) {
                    purchasedFalse();
                } else {
                    purchasedTrue();
                }
                sendMail.setText(R.string.send_email);
            } else {
                purchasedTrue();
                sendMail.setText(R.string.proceed);
            }
        }

        // The reload button appears when any one of the seven stored fields is non-empty.
        // Otherwise it keeps the visibility set in the layout.
        if (!sharedPreference.getCardName().equals("") || !sharedPreference.getCardMobileNumber().equals("") || !sharedPreference.getCardEmail().equals("")
                || !sharedPreference.getCardCompany().equals("") || !sharedPreference.getCardDesignation().equals("")
                || !sharedPreference.getCardCompanyAddress().equals("") || !sharedPreference.getCardCompanyWebsite().equals(""))
            reloadData.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * Marks the template purchased and switches the buttons. It then stamps a token and order
     * date, pushes the template to the given reference and posts it to the API. If getting the
     * token or the date throws, the error is logged and the empty strings are kept, so the push
     * and the post still happen.
     */
    public void purchaseSuccessful(DatabaseReference mFirebaseDatabaseReference) {
        template.setPurchased(true);
        purchasedTrue();
        String firebaseTokenId = "", orderDate = "";
        try {
            firebaseTokenId = FirebaseInstanceId.getInstance().getToken();
            // The pattern yields 15 characters: an eight-digit date, an underscore and a six-digit
            // 24-hour time, in the device's default time zone.
            DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            Calendar cal = Calendar.getInstance();
            orderDate = dateFormat.format(cal.getTime());
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        template.setFirebase_token_id(firebaseTokenId);
        template.setOrder_date(orderDate);

        // push() creates a new child key on every call, so each successful purchase is stored as a
        // separate record.
        mFirebaseDatabaseReference.push().setValue(template);

        new APIRequest(context).sendData("https://functions.example/placeOrder", 1, sharedPreference, template, "Purchase Successful");
    }

    /**
     * The opposite of purchasedTrue: it hides send-mail and shows the two ways to unlock the card.
     */
    void purchasedFalse() {
        sendMail.setVisibility(View.GONE);
        watchVideo.setVisibility(View.VISIBLE);
        buy.setVisibility(View.VISIBLE);
    }

    void purchasedTrue() {
        sendMail.setVisibility(View.VISIBLE);
        watchVideo.setVisibility(View.GONE);
        buy.setVisibility(View.GONE);
    }

    /**
     * Overwrites whatever is typed now with the stored values, including empty strings.
     */
    public void reloadData() {
        name.setText(sharedPreference.getCardName());
        mobileNumber.setText(sharedPreference.getCardMobileNumber());
        emailId.setText(sharedPreference.getCardEmail());
        company.setText(sharedPreference.getCardCompany());
        designation.setText(sharedPreference.getCardDesignation());
        companyAddress.setText(sharedPreference.getCardCompanyAddress());
        companyWebsite.setText(sharedPreference.getCardCompanyWebsite());
        AppEventsLogger.newLogger(context).logEvent("BUSINESS CARD RELOADED");
    }

    /**
     * Stores the untrimmed text, but the analytics bundle uses trimmed values and leaves out the
     * address and website. The toast shows on every call, including the calls from buy,
     * watch-video and send-mail.
     */
    public void saveData() {
        {
            sharedPreference.setCardName(name.getText().toString());
            sharedPreference.setCardMobileNumber(mobileNumber.getText().toString());
            sharedPreference.setCardEmail(emailId.getText().toString());
            sharedPreference.setCardCompany(company.getText().toString());
            sharedPreference.setCardDesignation(designation.getText().toString());
            sharedPreference.setCardCompanyAddress(companyAddress.getText().toString());
            sharedPreference.setCardCompanyWebsite(companyWebsite.getText().toString());
            Toast.makeText(context, R.string.data_saved_successfully, Toast.LENGTH_SHORT).show();
            Bundle bundle = new Bundle();
            bundle.putString("Name", name.getText().toString().trim());
            bundle.putString("Email", emailId.getText().toString().trim());
            bundle.putString("Company", company.getText().toString().trim());
            bundle.putString("Designation", designation.getText().toString().trim());
            bundle.putString("Phone", mobileNumber.getText().toString().trim());
            AppEventsLogger.newLogger(context).logEvent("BUSINESS CARD SAVED", bundle);

        }
    }

    public void sendDataOverEmail() {
        // The save and the API post both happen before the name check, so they run even when the
        // name is rejected below.
        saveData();

        new APIRequest(context).sendData("https://functions.example/placeOrder", 1, sharedPreference, template, "Send Data Over Email");
        // The trimmed name must be longer than 3 characters: "Ann" (3) is rejected with the long
        // toast, while "Anna" goes on.
        if (name.getText().toString().trim().length() > 3) {
            // Only a paid template that is unlocked by videos uses them up. Example: a count of 5
            // with rv_count 3 leaves 2, and the activity then refreshes its toolbar count. A paid
            // template with fewer videos than rv_count, such as a purchased one, skips this
            // deduction.
            if (template.getType().equals("Paid") && sharedPreference.getRewardVideoCount() >= template.getRv_count()) {
                sharedPreference.setRewardVideoCount(sharedPreference.getRewardVideoCount() - template.getRv_count());
                ((BusinessCard) getActivity()).modifyToolbarCount();
            }
            Bundle bundle = new Bundle();
            bundle.putString("Name", name.getText().toString().trim());
            bundle.putString("Email", emailId.getText().toString().trim());
            bundle.putString("Company", company.getText().toString().trim());
            bundle.putString("Designation", designation.getText().toString().trim());
            bundle.putString("Phone", mobileNumber.getText().toString().trim());
            if (template.getType().equals("Paid")) {
                // A mailto URI with an empty address limits the chooser to email apps. The
                // recipient comes from EXTRA_EMAIL below instead.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto", "", null));
                // The body is built as HTML so that each <br> turns into a line break after
                // Html.fromHtml. The user's text is appended as typed.
                String emailText = "Hey there!<br><br>I want a business card.<br><br>Following are the details:<br><br>";
                emailText += "Name: " + name.getText() + "<br>";
                emailText += "Mob No.: " + mobileNumber.getText() + "<br>";
                emailText += "E-mail id: " + emailId.getText() + "<br>";
                emailText += "Company: " + company.getText() + "<br>";
                emailText += "Designation: " + designation.getText() + "<br>";
                emailText += "Company Address: " + companyAddress.getText() + "<br>";
                emailText += "Company Website: " + companyWebsite.getText() + "<br>";
                emailText += "Card: " + template.getName() + "<br>";

                // Without a discount the regular price applies
                if (template.getDiscount() == null || Objects.equals(template.getDiscount(), "0"))
                    emailText += "Price: " + template.getPrice() + "<br>";
                else
                    emailText += "Price: " + template.getDiscount() + "<br>";

                emailText += "<br><br>Additional information: <br><br>Regards";

                Spanned spanned = null;
                // The flag overload of fromHtml exists from API 24 (N) on, and older releases use
                // the one-argument form. Both turn the <br> tags into newlines, and toString()
                // then drops any styling.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    spanned = Html.fromHtml(emailText, Html.FROM_HTML_MODE_LEGACY);
                else
                    spanned = Html.fromHtml(emailText);
                emailIntent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{getString(R.string.email_to)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_premium_card));
                emailIntent.putExtra(Intent.EXTRA_TEXT, spanned.toString());

                startActivity(Intent.createChooser(emailIntent, "Send email"));
                // Only paid selections add the card title to the analytics event.
                bundle.putString("Title", template.getName());
            } else {
                // Free templates skip email: the details go to PreviewPage as a parcelable under
                // "card", with type "business_card".
                businessCardModel = new BusinessCardModel(name.getText().toString(), mobileNumber.getText().toString(),
                        emailId.getText().toString(), company.getText().toString(), designation.getText().toString(),
                        companyAddress.getText().toString(), companyWebsite.getText().toString());
                Bundle bundle1 = new Bundle();
                bundle1.putParcelable("card", businessCardModel);
                Intent i = new Intent(context, PreviewPage.class);
                i.putExtra("type", "business_card");
                i.putExtras(bundle1);
                startActivity(i);
            }
            // Logged for both branches, after the email chooser or the preview has been started.
            AppEventsLogger.newLogger(context).logEvent("BUSINESS CARD SELECTED", bundle);
        } else
            Toast.makeText(context, R.string.fill_details_to_be_printed, Toast.LENGTH_LONG).show();
    }

}
