// Stand-in for Firebase Realtime Database's Query: reads a node of the stub tree and hands it to a
// ValueEventListener on the main looper.
package com.google.firebase.database;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty())
                this.path.add(key);
        }
    }

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
    }

    // The stub tree is always local.
    public void keepSynced(boolean keepSynced) {
    }

    // The current value is delivered once; later writes are not pushed to the listener (nothing in
    // the app listens for its own writes).
    public void addValueEventListener(ValueEventListener listener) {
        // Returns nothing, where Firebase returns the listener so it can be removed later.
        deliver(listener);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        deliver(listener);
    }

    private void deliver(final ValueEventListener listener) {
        database.post(new Runnable() {
            @Override
            public void run() {
                JsonElement value;
                try {
                    value = database.read(path);
                } catch (IOException ex) {
                    listener.onCancelled(new DatabaseError(ex.getMessage()));
                    return;
                }
                String key = path.isEmpty() ? null : path.get(path.size() - 1);
                listener.onDataChange(new DataSnapshot(key, value));
            }
        });
    }
}
