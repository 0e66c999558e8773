// Stand-in for FirebaseRemoteConfig: fetchAndActivate reads a properties file (system property
// stubs.remote.config, default stubs/remote-config.properties).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {

    public static final String FILE_PROPERTY = "stubs.remote.config";
    public static final String DEFAULT_FILE = "stubs/remote-config.properties";

    private static FirebaseRemoteConfig instance;

    // The activated values; empty until the first fetch.
    private Properties values = new Properties();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null)
            instance = new FirebaseRemoteConfig();
        return instance;
    }

    // The file is read now and its values become the active ones. A missing file activates no
    // values.
    public Task<Boolean> fetchAndActivate() {
        Properties fetched = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty(FILE_PROPERTY, DEFAULT_FILE))) {
            fetched.load(in);
        } catch (IOException ex) {
            // nothing to activate
        }
        synchronized (this) {
            values = fetched;
        }
        // Always true, even when no file was read, where Firebase gives false if no newer values
        // were activated.
        return Tasks.forResult(true);
    }

    // 0 when unset or not a number
    public synchronized long getLong(String key) {
        try {
            return Long.parseLong(values.getProperty(key, "0").trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    // "" when unset
    public synchronized String getString(String key) {
        return values.getProperty(key, "");
    }

    // false when unset
    public synchronized boolean getBoolean(String key) {
        // Does not accept "t", which Firebase also counts as true.
        String value = values.getProperty(key, "").trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("y") || value.equals("on");
    }
}
