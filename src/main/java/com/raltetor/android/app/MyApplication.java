/*
 * Application subclass that sets up process-wide libraries once, before any activity or service of
 * the app starts.
 */
package com.raltetor.android.app;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.activeandroid.ActiveAndroid;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.database.FirebaseDatabase;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ActiveAndroid.initialize(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        // Disk persistence must be enabled before any other FirebaseDatabase use, which is why it
        // runs here at startup.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
}
