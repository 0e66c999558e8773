// Stand-in for the Facebook SDK's AppEventsLogger: events go to Android's log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    private static final String TAG = "AppEvents";

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        // Events are only logged here; the real logger queues them and sends them to Facebook.
        Log.i(TAG, eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder text = new StringBuilder(eventName);
        if (parameters != null) {
            for (String key : parameters.keySet())
                text.append(' ').append(key).append('=').append(parameters.get(key));
        }
        Log.i(TAG, text.toString());
    }

    public static void activateApp(Context context) {
        Log.d(TAG, "activate " + context.getClass().getSimpleName());
    }

    public static void deactivateApp(Context context) {
        Log.d(TAG, "deactivate " + context.getClass().getSimpleName());
    }
}
