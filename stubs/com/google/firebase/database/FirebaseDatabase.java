// Stand-in for Firebase Realtime Database's FirebaseDatabase: a JSON tree kept in a file (system
// property stubs.firebase.db, default stubs/firebase-db.json) and written back.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

public class FirebaseDatabase {

    public static final String FILE_PROPERTY = "stubs.firebase.db";
    public static final String DEFAULT_FILE = "stubs/firebase-db.json";

    private static FirebaseDatabase instance;

    static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null)
            instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    // the root
    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    // The tree always lives in its file, so there is nothing to switch.
    public void setPersistenceEnabled(boolean enabled) {
    }

    static File file() {
        return new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
    }

    // The file is read on every access, so a test may point the property at another file, or
    // change the file, at any time. A missing file is an empty tree.
    synchronized JsonObject load() throws IOException {
        File file = file();
        if (!file.exists())
            return new JsonObject();
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        if (text.trim().isEmpty())
            return new JsonObject();
        try {
            JsonElement root = JsonParser.parseString(text);
            return root.isJsonObject() ? root.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException ex) {
            throw new IOException("Malformed JSON in " + file, ex);
        }
    }

    synchronized JsonElement read(List<String> path) throws IOException {
        JsonElement node = load();
        for (String key : path) {
            if (node == null || !node.isJsonObject())
                return JsonNull.INSTANCE;
            node = node.getAsJsonObject().get(key);
        }
        return node == null ? JsonNull.INSTANCE : node;
    }

    // Puts value at path (a null value removes the node) and saves the whole tree.
    synchronized void write(List<String> path, JsonElement value) throws IOException {
        JsonObject root = load();
        if (path.isEmpty()) {
            // A root value that is not an object empties the tree, whereas Firebase would store it
            // as the root.
            root = value != null && value.isJsonObject() ? value.getAsJsonObject() : new JsonObject();
        } else {
            JsonObject parent = root;
            for (String key : path.subList(0, path.size() - 1)) {
                JsonElement child = parent.get(key);
                if (child == null || !child.isJsonObject()) {
                    child = new JsonObject();
                    parent.add(key, child);
                }
                parent = child.getAsJsonObject();
            }
            String last = path.get(path.size() - 1);
            // Parents made or emptied on the way stay in the file as {}, whereas Firebase keeps no
            // node without children.
            if (value == null || value.isJsonNull())
                parent.remove(last);
            else
                parent.add(last, value);
        }
        File file = file();
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null)
            dir.mkdirs();
        Files.write(file.toPath(), GSON.toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    // Listener callbacks are delivered later on the main looper, as the real client does.
    void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
