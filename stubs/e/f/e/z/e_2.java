// Stand-in for Firebase Realtime Database's DatabaseReference (mangled e.f.e.z.e_2): child, push
// and setValue over the stub tree; values are serialised with Gson.
package e.f.e.z;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class e_2 extends m {

    // Push keys: time first, so keys sort in the order they were made, then random characters.
    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static int pushCounter;

    e_2(g_2 database, String path) {
        super(database, path);
    }

    private e_2(g_2 database, List<String> path) {
        super(database, path);
    }

    // child(path)
    public e_2 i(String child) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : child.split("/")) {
            if (!key.isEmpty())
                childPath.add(key);
        }
        return new e_2(database, childPath);
    }

    // push(): a child under a new unique key
    public e_2 l() {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(newKey());
        return new e_2(database, childPath);
    }

    // setValue(value): the returned task is already complete, failed if the file could not be
    // written.
    public Task<Void> m(Object value) {
        try {
            database.write(path, value == null ? null : g_2.GSON.toJsonTree(value));
            return Tasks.forResult(null);
        } catch (IOException ex) {
            return Tasks.forException(ex);
        }
    }

    private static synchronized String newKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            pushCounter++;
        } else {
            lastPushTime = now;
            pushCounter = 0;
        }
        StringBuilder key = new StringBuilder();
        long time = now;
        char[] timeChars = new char[8];
        for (int i = 7; i >= 0; i--) {
            timeChars[i] = KEY_CHARS.charAt((int) (time % 64));
            time /= 64;
        }
        key.append(timeChars);
        // The counter keeps keys made in the same millisecond in order.
        key.append(KEY_CHARS.charAt((pushCounter / 64) % 64)).append(KEY_CHARS.charAt(pushCounter % 64));
        for (int i = 0; i < 10; i++)
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(64)));
        return key.toString();
    }
}
