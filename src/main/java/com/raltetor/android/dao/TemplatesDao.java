/*
 * Fetches the other-apps JSON as text and hands it to the caller's RequestCallback, tagged with a
 * request-type constant so one callback can serve several kinds of request.
 */
package com.raltetor.android.dao;

import android.content.Context;

import com.android.volley.Request;
import com.raltetor.android.Utilities.Constants;
import com.raltetor.android.Utilities.SharedPreference;
import com.raltetor.android.volley.APIRequest;
import com.raltetor.android.volley.RequestCallback;

public class TemplatesDao extends APIRequest {

    private Context context;
    private SharedPreference sharedPreference;
    private RequestCallback requestCallback;

    public TemplatesDao(Context context, RequestCallback requestCallback) {
        super(context);
        this.context = context;
        sharedPreference = new SharedPreference(context);
        this.requestCallback = requestCallback;
    }

    /**
     * The URL is read from SharedPreference at call time; on failure callApiString passes a null
     * response with status false, and that is forwarded unchanged.
     */
    public void getOtherAppsJSON() {
        callApiString(sharedPreference.getOtherAppsUrl(), Request.Method.GET,
                new ResponseCallback() {
                    @Override
                    public void callback(Object response, boolean status) {
                        requestCallback.onObjectRequestCallback(response, Constants.OTHER_APPS_JSON_RESPONSE, status);
                    }
                });
    }
}
