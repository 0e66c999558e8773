/*
 * Callback carrying a raw response object plus a success flag.
 */
package com.raltetor.android.dao;

public interface ResponseCallback {
    void callback(Object response, boolean status);
}
