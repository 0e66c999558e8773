/*
 * Writes purchase, privacy-policy and design-order records into one Firebase Realtime Database
 * node chosen at construction. Each push method fills a plain public-field object from its
 * arguments, the Firebase instance token and the clock, then stores it under a new push key, so
 * repeated calls add entries rather than overwrite them. pushToAdFreeDB parses a SKU-details JSON
 * string first, pushToPrivacyPolicyDB nests entries under the signed-in user's uid, and
 * pushToOrdersDb reports the write's outcome through FirebaseDBCallback.
 */
package com.raltetor.android.FirebaseDB;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.iid.FirebaseInstanceId;
import com.raltetor.android.Models.DesignModel;
import com.raltetor.android.Models.DesignTemplateModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseDB {
    public DatabaseReference dbReference;
    public Context context;

    public FirebaseDB(String table, Context context) {
        // Every write below goes under this path, so one instance serves one table.
        dbReference = FirebaseDatabase.getInstance().getReference(table);
        this.context = context;
    }

    public void pushToDb(String userId, String name, String email, String mobileNumber, int promotional, String installerId, String purchaseSubscription, String skuDetails, String orderId, String purchaseId, String purchasedToken) {
        new AdFreeUserModel();
    }

    public void pushToAdFreeDB(String skuDetails, String orderId, long purchaseTime, String purchaseToken) {
        // A null SKU string writes nothing at all, unlike unparsable JSON, which still stores a
        // record with defaults.
        if (skuDetails == null)
            return;
        AdFreeUserModel data = new AdFreeUserModel();
        // Fields that could not be parsed keep these defaults
        data.skuDetailsToken = "";
        data.productId = "";
        data.type = "";
        data.price = "";
        data.price_amount_micros = -1;
        data.price_currency_code = "";
        data.title = "";
        data.description = "";
        try {
            // Malformed JSON throws here, before any field is read. With input {"productId":"x"}
            // only productId becomes x; price_amount_micros stays -1 and the other strings stay
            // empty.
            JSONObject jo = new JSONObject(skuDetails);
            data.skuDetailsToken = jo.has("skuDetailsToken") ? jo.getString("skuDetailsToken") : "";
            data.productId = jo.has("productId") ? jo.getString("productId") : "";
            data.type = jo.has("type") ? jo.getString("type") : "";
            data.price = jo.has("price") ? jo.getString("price") : "";
            // The has() guards keep absent keys from throwing, so a missing key leaves only that
            // field at its default.
            if (jo.has("price_amount_micros"))
                data.price_amount_micros = jo.getLong("price_amount_micros");
            data.price_currency_code = jo.has("price_currency_code") ? jo.getString("price_currency_code") : "";
            data.title = jo.has("title") ? jo.getString("title") : "";
            if (jo.has("description"))
                data.description = jo.getString("description");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.orderId = orderId;
        data.purchaseTime = purchaseTime;
        data.purchaseToken = purchaseToken;
        // getToken() returns null while no token exists yet, and then the field is stored as null.
        data.firebase_token_id = FirebaseInstanceId.getInstance().getToken();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // -1 below marks a failed lookup of this app's own package.
            data.app_version = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            data.app_version = -1;
        }
        // push() creates a child with a new unique key; the write is not awaited and its result is
        // not reported.
        dbReference.push().setValue(data);
    }

    /**
     * Without a signed-in user nothing is written and accepted is dropped.
     */
    public void pushToPrivacyPolicyDB(boolean accepted) {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user == null)
            return;
        PrivacyPolicy data = new PrivacyPolicy();
        data.accepted = accepted;
        // Only the day is kept, as year-month-day in the default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        data.date = df.format(Calendar.getInstance(Locale.ENGLISH).getTime());
        // Entries sit under the user's uid and then a fresh push key, so each call adds one more
        // record for that user.
        dbReference.child(user.getUid()).push().setValue(data);
    }

    public void pushToOrdersDb(DesignModel designModel, ArrayList<DesignTemplateModel> designTemplateModels, Purchase purchase, String caller, final FirebaseDBCallback firebaseDBCallback) {
        // Both stay empty if the try block fails before assigning them; the order is still
        // written.
        String firebaseTokenId = "";
        String orderDate = "";
        try {
            firebaseTokenId = FirebaseInstanceId.getInstance().getToken();
            // The pattern yields 15 characters: eight date digits, an underscore and six time
            // digits, in the device's default time zone.
            SimpleDateFormat orderDateSimpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            orderDate = orderDateSimpleDateFormat.format(Calendar.getInstance().getTime());
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
        DesignOrders designOrders = new DesignOrders();
        // designModel must be non-null; its values are copied as they are, nulls included.
        designOrders.description = designModel.getDescription();
        designOrders.firebase_token_id = firebaseTokenId;
        designOrders.name = designModel.getName();
        designOrders.form_communication_email = designModel.getFormCommunicatingMail();
        designOrders.order_date = orderDate;
        designOrders.price_text = designModel.getPriceText();
        designOrders.purchased = designModel.isPurchased();
        designOrders.sku = designModel.getSku();
        designOrders.type = designModel.getType();
        designOrders.calling_method = caller;
        designOrders.form = new HashMap<>();
        // Each template adds key to value; a repeated key keeps the later template's value, and an
        // empty list leaves the map empty.
        for (DesignTemplateModel designTemplateModel : designTemplateModels)
            designOrders.form.put(designTemplateModel.getKey(), designTemplateModel.getValue());
        // Without a purchase, purchase_order_id stays null and purchase_time stays 0.
        if (purchase != null) {
            designOrders.purchase_order_id = purchase.a();
            designOrders.purchase_time = purchase.c();
        }
        // The callback gets true once the server accepts the write and false on failure;
        // firebaseDBCallback must be non-null or the listener throws.
        dbReference.push().setValue(designOrders).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                firebaseDBCallback.onFirebaseDBCallback(true);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                firebaseDBCallback.onFirebaseDBCallback(false);
            }
        });
    }

    /**
     * Firebase's object mapping stores each public field under a child key named after the field.
     */
    public static class AdFreeUserModel {
        public String description;
        public String firebase_token_id;
        public String orderId;
        public String price;
        public long price_amount_micros;
        public String price_currency_code;
        public String productId;
        public long purchaseTime;
        public String purchaseToken;
        public String skuDetailsToken;
        public String title;
        public int app_version;
        public String type;
    }

    public static class PrivacyPolicy {
        public boolean accepted;
        public String date;
    }

    /**
     * form is stored as a nested map of the template key-value pairs.
     */
    public static class DesignOrders {
        public String description;
        public String firebase_token_id;
        public String name;
        public String form_communication_email;
        public String order_date;
        public String price_text;
        public boolean purchased;
        public String purchase_order_id;
        public long purchase_time;
        public String sku;
        public String type;
        public String calling_method;
        public HashMap<String, String> form;
    }

    /**
     * Receives true when the order write succeeded, false when it failed.
     */
    public interface FirebaseDBCallback {
        void onFirebaseDBCallback(boolean result);
    }
}
