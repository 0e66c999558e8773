// Stand-in for the Facebook SDK's ShareApi: a share is only logged, and reported as done to the
// callback if there is one.
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.FacebookCallback;
import com.facebook.share.model.SharePhotoContent;

public final class ShareApi {

    private ShareApi() {
    }

    public static void share(SharePhotoContent content, final FacebookCallback<Sharer.Result> callback) {
        Log.i("ShareApi", "share " + content);
        if (callback == null)
            return;
        // Always reports success; the real ShareApi posts through the Graph API and can report
        // errors.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new Sharer.Result());
            }
        });
    }
}
