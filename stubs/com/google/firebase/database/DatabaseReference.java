// Stand-in for Firebase Realtime Database's DatabaseReference: child, push and setValue over the
// stub tree; values are serialised with Gson.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    // Push keys: time first, so keys sort in the order they were made, then random characters.
    private static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long lastPushTime;
    private static int pushCounter;

    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    private DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /**
     * Keys are not checked here, unlike Firebase, which throws on a path holding '.', '#', '$',
     * '[' or ']'.
     */
    public DatabaseReference child(String child) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : child.split("/")) {
            if (!key.isEmpty())
                childPath.add(key);
        }
        return new DatabaseReference(database, childPath);
    }

    // a child under a new unique key
    public DatabaseReference push() {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(newKey());
        return new DatabaseReference(database, childPath);
    }

    // The returned task is already complete, failed if the file could not be written.
    public Task<Void> setValue(Object value) {
        try {
            // Written at once and serialised by Gson, unlike Firebase, whose task completes later
            // and whose mapper reads public getters and fields.
            database.write(path, value == null ? null : FirebaseDatabase.GSON.toJsonTree(value));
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
