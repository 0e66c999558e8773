// Stand-in for FirebaseRemoteConfig (mangled e.f.e.n0.l_2): fetchAndActivate reads a properties file
// (system property stubs.remote.config, default stubs/remote-config.properties).
package e.f.e.n0;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class l_2 {

    public static final String FILE_PROPERTY = "stubs.remote.config";
    public static final String DEFAULT_FILE = "stubs/remote-config.properties";

    private static l_2 instance;

    // The activated values; empty until the first fetch.
    private Properties values = new Properties();

    private l_2() {
    }

    // getInstance
    public static synchronized l_2 e() {
        if (instance == null)
            instance = new l_2();
        return instance;
    }

    // fetchAndActivate: the file is read now and its values become the active ones. A missing file
    // activates no values.
    public Task<Boolean> c() {
        Properties fetched = new Properties();
        try (InputStream in = new FileInputStream(System.getProperty(FILE_PROPERTY, DEFAULT_FILE))) {
            fetched.load(in);
        } catch (IOException ex) {
            // nothing to activate
        }
        synchronized (this) {
            values = fetched;
        }
        return Tasks.forResult(true);
    }

    // getLong: 0 when unset or not a number
    public synchronized long g(String key) {
        try {
            return Long.parseLong(values.getProperty(key, "0").trim());
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    // getString: "" when unset
    public synchronized String h(String key) {
        return values.getProperty(key, "");
    }

    // getBoolean: false when unset
    public synchronized boolean d(String key) {
        String value = values.getProperty(key, "").trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("y") || value.equals("on");
    }
}
