// Stand-in for the Facebook SDK's ShareApi (mangled e.e.o0.b_2): a share is only logged, and
// reported as done to the callback if there is one.
package e.e.o0;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.share.model.SharePhotoContent;

import e.e.h_2;

public final class b_2 {

    private b_2() {
    }

    // share(content, callback)
    public static void p(SharePhotoContent content, final h_2<c_2> callback) {
        Log.i("ShareApi", "share " + content);
        if (callback == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new c_2());
            }
        });
    }
}
