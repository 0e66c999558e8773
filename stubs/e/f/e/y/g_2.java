// Stand-in for FirebaseCrashlytics (mangled e.f.e.y.g_2): reports go to Android's log.
package e.f.e.y;

import android.util.Log;

public class g_2 {

    private static final String TAG = "Crashlytics";
    private static final g_2 INSTANCE = new g_2();

    private g_2() {
    }

    // getInstance
    public static g_2 a() {
        return INSTANCE;
    }

    // recordException
    public void d(Throwable throwable) {
        Log.e(TAG, "Recorded exception", throwable);
    }

    // setCrashlyticsCollectionEnabled
    public void e(boolean enabled) {
        Log.i(TAG, "Collection enabled: " + enabled);
    }
}
