// Stand-in for the Facebook SDK's ShareDialog (mangled e.e.o0.f.c_2): it shows link content and
// reports the share as done to the registered callback, on the main looper.
package e.e.o0.f;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.share.model.ShareLinkContent;

import e.e.e_2;
import e.e.h_2;

public class c_2 {

    private h_2<e.e.o0.c_2> callback;

    public c_2(Activity activity) {
    }

    // registerCallback(callbackManager, callback)
    public void i(e_2 callbackManager, h_2<e.e.o0.c_2> callback) {
        this.callback = callback;
    }

    // canShow(contentType): link content only
    public static boolean u(Class<?> contentType) {
        return ShareLinkContent.class.equals(contentType);
    }

    // show(content)
    public void k(ShareLinkContent content) {
        Log.i("ShareDialog", "show " + content);
        final h_2<e.e.o0.c_2> registered = callback;
        if (registered == null)
            return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                registered.onSuccess(new e.e.o0.c_2());
            }
        });
    }
}
