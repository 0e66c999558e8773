/*
 * Builds three kinds of Volley request and hands each to a.b(...).a along with the application
 * context. One is a GET that expects a JSON object. Another takes any method and yields a string.
 * The third is a request whose JSON body is built from a design, its template entries and device
 * details. The first two report back through ResponseCallback, while sendData reports nothing to
 * its caller.
 */
package com.raltetor.android.volley;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raltetor.android.Models.DesignModel;
import com.raltetor.android.Models.DesignTemplateModel;
import com.raltetor.android.Utilities.SharedPreference;
import com.raltetor.android.dao.ResponseCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import e.g.a.a.a;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class APIRequest {

    private Context context;
    public APIRequest(Context context)
    {
        this.context = context;
    }

    /**
     * Errors go to an empty listener, so the callback is invoked only on success, with the parsed
     * JSONObject and true; a null callback is allowed.
     */
    public void callApiGet(String url, final ResponseCallback callback){
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        if (callback != null){
                            callback.callback(response, true);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
        a.b(context.getApplicationContext()).a(request);
    }

    /**
     * The callback must not be null, because both listeners call it without a check: success gives
     * the body text and true, and any VolleyError gives null and false.
     */
    public void callApiString(String url, int method, final ResponseCallback callback){

        StringRequest request = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        callback.callback(response, true);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.callback(null, false);
            }
        });

        a.b(context.getApplicationContext()).a(request);
    }

    /**
     * Response and error are both ignored, so the caller learns nothing of the outcome; the header
     * and body come from overriding getHeaders and getBody.
     */
    public void sendData(String url, int method, SharedPreference sharedPreference, DesignModel designModel,
                         String communicatingEmail, String calledFrom,
                         ArrayList<DesignTemplateModel> designTemplates) {
        StringRequest request = new StringRequest(method, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/json");
                return headers;
            }

            @Override
            public byte[] getBody() {
                Gson gson = new Gson();
                JsonObject jsonObject = new JsonObject();
                // Template entries go in first, and addProperty replaces a member with the same
                // name. A template key equal to a later fixed key such as "Called From" is
                // therefore overwritten, and among duplicate template keys the last one wins.
                for (DesignTemplateModel designTemplateModel : designTemplates)
                {
                    jsonObject.addProperty(designTemplateModel.getKey(), designTemplateModel.getValue());
                }
                jsonObject.addProperty("Communicating Email", communicatingEmail);
                // The design is serialized to a JSON string and stored as a string value, so it
                // arrives escaped inside the body rather than as a nested object.
                jsonObject.addProperty("Template", gson.toJson(designModel));
                jsonObject.addProperty("Called From", calledFrom);
                jsonObject.addProperty("Country Code", context.getResources().getConfiguration().locale.getCountry());
                jsonObject.addProperty("Reward Video Count", String.valueOf(sharedPreference.getRewardVideoCount()));
                // One try covers three entries: if fetching the token throws, the date and app
                // version are skipped too. The exception goes to Crashlytics, and the body is
                // still built from the earlier entries.
                try {
                    jsonObject.addProperty("Firebase Token Id", FirebaseInstanceId.getInstance().getToken());
                    jsonObject.addProperty("Order Date", new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime()));
                    jsonObject.addProperty("App Version", String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode));
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                String requestBody = jsonObject.toString();
                try {
                    // Encoded as UTF-8; if encoding throws, getBody returns null instead of bytes.
                    return requestBody.getBytes("utf-8");
                } catch (Exception e) {
                    return null;
                }
            }
        };
        a.b(context.getApplicationContext()).a(request);
    }
}
