/*
 * Callback receiving a response, a request-type code and a success flag.
 */
package com.raltetor.android.volley;

public interface RequestCallback {
    void onObjectRequestCallback(Object response, int requestType, boolean status);
}
