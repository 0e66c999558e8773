// Stand-in for the app's request-queue singleton (mangled e.g.a.a.a): one Volley RequestQueue per
// application (so one per process).
package e.g.a.a;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class a {

    private static a instance;

    private final Context applicationContext;
    private final RequestQueue requestQueue;

    private a(Context applicationContext) {
        this.applicationContext = applicationContext;
        // Set up as Volley.newRequestQueue does on current Android, without going through that
        // helper: it links against the Apache HTTP classes, which Android no longer ships.
        this.requestQueue = new RequestQueue(new DiskBasedCache(new File(applicationContext.getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        this.requestQueue.start();
    }

    // getInstance. A new application (as each Robolectric test has) gets a new queue.
    public static synchronized a b(Context context) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.applicationContext != applicationContext) {
            if (instance != null)
                instance.requestQueue.stop();
            instance = new a(applicationContext);
        }
        return instance;
    }

    // addToRequestQueue
    public <T> Request<T> a(Request<T> request) {
        return requestQueue.add(request);
    }
}
