// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics: reports go to Android's log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        // Only logged locally; the real SDK sends recorded exceptions as non-fatal reports.
        Log.e(TAG, "Recorded exception", throwable);
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        Log.i(TAG, "Collection enabled: " + enabled);
    }
}
