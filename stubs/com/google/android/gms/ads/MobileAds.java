// Stand-in for Google Mobile Ads' MobileAds: initialisation completes at once (reported on the main
// looper).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.f.b.b.a.g0.b_2;
import e.f.b.b.a.g0.c_2;

public class MobileAds {

    private MobileAds() {
    }

    // initialize(context, listener)
    public static void a(Context context, final c_2 listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null)
                    listener.a(new b_2() {
                    });
            }
        });
    }
}
