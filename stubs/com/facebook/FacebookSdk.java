// Stand-in for the Facebook SDK's FacebookSdk: initialising only notes it in the log.
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context context) {
        // Only logs, where the real call sets the SDK up.
        Log.d("FacebookSdk", "sdkInitialize");
    }
}
