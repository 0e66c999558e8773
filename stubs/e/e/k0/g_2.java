// Stand-in for the Facebook SDK's AppEventsLogger (mangled e.e.k0.g_2): events go to Android's log.
package e.e.k0;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class g_2 {

    private static final String TAG = "AppEvents";

    private g_2() {
    }

    // newLogger
    public static g_2 z(Context context) {
        return new g_2();
    }

    // logEvent(name)
    public void u(String eventName) {
        Log.i(TAG, eventName);
    }

    // logEvent(name, parameters)
    public void w(String eventName, Bundle parameters) {
        StringBuilder text = new StringBuilder(eventName);
        if (parameters != null) {
            for (String key : parameters.keySet())
                text.append(' ').append(key).append('=').append(parameters.get(key));
        }
        Log.i(TAG, text.toString());
    }

    // activateApp
    public static void f(Context context) {
        Log.d(TAG, "activate " + context.getClass().getSimpleName());
    }

    // deactivateApp
    public static void h(Context context) {
        Log.d(TAG, "deactivate " + context.getClass().getSimpleName());
    }
}
