// Stand-in for the Facebook SDK's FacebookSdk (mangled e.e.m): initialising only notes it in the log.
package e.e;

import android.content.Context;
import android.util.Log;

public final class m {

    private m() {
    }

    // sdkInitialize
    public static void y(Context context) {
        Log.d("FacebookSdk", "sdkInitialize");
    }
}
