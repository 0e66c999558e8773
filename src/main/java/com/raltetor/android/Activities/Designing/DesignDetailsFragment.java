/*
 * Builds the order form for one design: one text field per template entry, a contact email field,
 * and buttons whose visibility depends on whether the design is purchased or affordable with
 * reward-video credits. Buying, submitting and spending credits all validate the email and copy
 * the field values into the template models through saveData. The order is then recorded through
 * the hosting MainDesigning activity and sent as an APIRequest post. The activity calls
 * purchaseSuccessful after a billing purchase, which marks the design purchased and switches to
 * the submit layout. onCreate must run before onCreateView, because the view setup reads the
 * preferences, design and template list that onCreate loads.
 */
package com.raltetor.android.Activities.Designing;

import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.Purchase;
import com.android.volley.Request;
import com.facebook.appevents.AppEventsLogger;
import com.raltetor.android.CustomViews.TypefaceEditText;
import com.raltetor.android.Models.DesignModel;
import com.raltetor.android.Models.DesignTemplateModel;
import com.raltetor.android.R;
import com.raltetor.android.Utilities.SharedPreference;
import com.raltetor.android.volley.APIRequest;

import java.util.ArrayList;

public class DesignDetailsFragment extends Fragment{


    public LinearLayout dynamicLinearLayout;
    private EditText company,designation,companyAddress,name,mobileNumber, emailId,  emailCommunication,companyWebsite;

    private Button buy,watchVideo, submitCard, buy_using_p_coin;
    public TextView noteAlreadyBought;

    private Context context;

    /**
     * Next id handed to a generated field. It is reset in onCreate so ids start at 0 for each
     * instance, and saveData finds fields by these ids.
     */
    public int count=0;

    private DesignModel template;
    public ArrayList<DesignTemplateModel> designTemplateModelArrayList;

    private SharedPreference sharedPreference;

    private void Initialise(View view){
        dynamicLinearLayout= (LinearLayout) view.findViewById(R.id.dynamic_linear_layout);

        emailCommunication = (EditText) view.findViewById(R.id.email_communication);
        // A non-blank note from preferences replaces the email field's hint.
        if (sharedPreference.getDesignDetailsNote() != null && sharedPreference.getDesignDetailsNote().trim().length() > 0)
            emailCommunication.setHint(sharedPreference.getDesignDetailsNote());

        noteAlreadyBought = (TextView) view.findViewById(R.id.note_already_bought);

        watchVideo = (Button) view.findViewById(R.id.watchVideo);

        submitCard = (Button) view.findViewById(R.id.submit);

        buy = (Button) view.findViewById(R.id.buy);
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order is logged and posted with the Buy Button mode before the activity's
                // buyClick starts the purchase.
                if (!validateEmail())
                    return;

                AppEventsLogger.newLogger(context).logEvent("BUSINESS CARD API REQUEST");

                saveData();

                new APIRequest(context).sendData("https://functions.example/placeOrder",Request.Method.POST,sharedPreference,template,
                        emailCommunication.getText().toString(),"Buy Button", designTemplateModelArrayList);

                ((MainDesigning) getActivity()).buyClick(template);
            }
        });

        watchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainDesigning) getActivity()).rewardVideoClick("details_page_button");
            }
        });

        submitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!validateEmail())
                    return;

                sendDataOverEmail();
            }
        });


        buy_using_p_coin = (Button) view.findViewById(R.id.buy_p_coin);
        buy_using_p_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spends credits. The order is recorded first, then the design's rv_count is
                // subtracted from the stored reward-video count, e.g. a balance of 5 and a cost of
                // 3 leaves 2. The toolbar and buttons are then refreshed from the new balance.
                if (!validateEmail())
                    return;


                saveData();
                purchaseSuccessful(false, "Buy using P Coin", null);
                sharedPreference.setRewardVideoCount(sharedPreference.getRewardVideoCount() - template.getRv_count());
                ((MainDesigning) getActivity()).modifyToolbarCount();
                checkPCoinValidity();
            }
        });
    }

    private boolean validateEmail(){
        if (emailCommunication.getText().toString().isEmpty()){
            emailCommunication.setError("Enter email address");
            return false;
        }
        else if (!emailCommunication.getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+\\.+[a-zA-Z0-9.-]+")){
            emailCommunication.setError("Invalid email address");
            return false;
        }

        sharedPreference.setDesignCommunicatingEmail(emailCommunication.getText().toString());
        return true;
    }

    /**
     * Submits the form without payment, recording it with the Send Card Request mode.
     */
    private void sendDataOverEmail(){
        saveData();
        purchaseSuccessful(false, "Send Card Request", null);
    }

    /**
     * Inflates one TypefaceEditText per template entry and gives it the next count as its view id.
     * That id is stored on the model so saveData can find the field later. A positive limit caps
     * the input length, while 0 or less leaves it unlimited.
     */
    private void addViews(ArrayList<DesignTemplateModel> designTemplateModelArrayList){

        LayoutInflater mInflater = LayoutInflater.from(context);

        for (DesignTemplateModel designTemplateModel : designTemplateModelArrayList){

            EditText designTemplateLayout;

            designTemplateLayout = (TypefaceEditText) mInflater.inflate(R.layout.design_detail_type_string, dynamicLinearLayout, false);
            designTemplateLayout.setHint(designTemplateModel.getText());
            designTemplateLayout.setId(count++);

            designTemplateModel.setLayoutId(designTemplateLayout.getId());

            //limit input
            if (designTemplateModel.getLimit() > 0)
                designTemplateLayout.setFilters(new InputFilter[]{new InputFilter.LengthFilter(designTemplateModel.getLimit())});

            dynamicLinearLayout.addView(designTemplateLayout);
        }
    }

    /**
     * Purchased layout: submit, watch-video and the already-bought note are shown, and both buy
     * buttons are hidden.
     */
    private void purchasedTrue(){
        submitCard.setVisibility(View.VISIBLE);
        watchVideo.setVisibility(View.VISIBLE);

        buy.setVisibility(View.GONE);

        buy_using_p_coin.setVisibility(View.GONE);
        noteAlreadyBought.setVisibility(View.VISIBLE);
    }

    /**
     * Layout for a design without enough credits: submit, the credit button and the note are
     * hidden. The buy button is hidden only when the design is already marked purchased.
     */
    private void purchasedFalse(){
        submitCard.setVisibility(View.GONE);
        watchVideo.setVisibility(View.VISIBLE);

        if(template.isPurchased()) {
            buy.setVisibility(View.GONE);
        } else {
            buy.setVisibility(View.VISIBLE);
        }

        buy_using_p_coin.setVisibility(View.GONE);
        noteAlreadyBought.setVisibility(View.GONE);
    }


    /**
     * Passing buying as true marks the design purchased. The credit and email-submit paths pass
     * false, so the flag stays as it was while the buttons still switch to the purchased layout.
     * The form is recorded through the activity and then posted with the given payment mode;
     * purchase may be null.
     */
    public void purchaseSuccessful(boolean buying, String payment_mode, Purchase purchase){
        if (buying)
            template.setPurchased(true);

        purchasedTrue();

        setFormData(template,purchase,payment_mode);
        new APIRequest(context).sendData("https://functions.example/placeOrder",Request.Method.POST,sharedPreference,template,
                emailCommunication.getText().toString(),payment_mode, designTemplateModelArrayList);
    }


    /**
     * Copies the email onto the design before the activity stores the order with the template
     * values, purchase and payment mode.
     */
    private void setFormData(DesignModel template, Purchase purchase, String payment_mode) {


        template.setFormCommunicatingMail(emailCommunication.getText().toString());

        ((MainDesigning) getActivity()).addToFirebaseOrderDb(this.template, designTemplateModelArrayList, purchase, payment_mode);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.design_detail_fragment,container,false);
        Initialise(view);
        // Picks the button layout in the same order as checkPCoinValidity. A purchased design
        // comes first. Next, a design is affordable when the stored count is at least rv_count
        // (e.g. 4 against 3), which shows the credit button and hides watch video. Otherwise the
        // not-purchased layout applies. With a null design, the layout's own defaults stay.
        if(this.template != null) {
            if (template.isPurchased()) {
                purchasedTrue();
            } else if(sharedPreference.getRewardVideoCount() >= template.getRv_count()) {
                buy_using_p_coin.setVisibility(View.VISIBLE);
                watchVideo.setVisibility(View.GONE);
            } else {
                purchasedFalse();
            }
        }
        if(sharedPreference.getDesignCommunicatingEmail()!=null){
            emailCommunication.setText(sharedPreference.getDesignCommunicatingEmail());
        }
        // Fields are generated on every view creation; saveData relies on the ids assigned here
        // for the current view.
        addViews(designTemplateModelArrayList);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=getActivity();
        sharedPreference = new SharedPreference(context);
        count = 0;

        // Arguments must hold the design under template and its field list under templateList.
        template = getArguments().getParcelable("template");
        designTemplateModelArrayList = getArguments().getParcelableArrayList("templateList");

    }

    public void checkPCoinValidity(){
        if (template.isPurchased()){
            purchasedTrue();
        }
        else if (sharedPreference.getRewardVideoCount() >= template.getRv_count()){
            buy_using_p_coin.setVisibility(View.VISIBLE);
            watchVideo.setVisibility(View.GONE);
        }
        else{
            purchasedFalse();
        }
    }

    /**
     * Copies each generated field's text into its model through the stored layout id, so addViews
     * must have run for the current view.
     */
    private void saveData() {
        for (DesignTemplateModel designTemplateModel : designTemplateModelArrayList){
            EditText view = dynamicLinearLayout.findViewById(designTemplateModel.getLayoutId());
            designTemplateModel.setValue(view.getText().toString());
        }
    }
}
