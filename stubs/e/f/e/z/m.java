// Stand-in for Firebase Realtime Database's Query (mangled e.f.e.z.m): reads a node of the stub
// tree and hands it to a ValueEventListener on the main looper.
package e.f.e.z;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class m {

    final g_2 database;
    final List<String> path;

    m(g_2 database, String path) {
        this.database = database;
        this.path = new ArrayList<>();
        for (String key : path.split("/")) {
            if (!key.isEmpty())
                this.path.add(key);
        }
    }

    m(g_2 database, List<String> path) {
        this.database = database;
        this.path = Collections.unmodifiableList(new ArrayList<>(path));
    }

    // keepSynced: the stub tree is always local.
    public void f(boolean keepSynced) {
    }

    // addValueEventListener. The current value is delivered once; later writes are not pushed to
    // the listener (nothing in the app listens for its own writes).
    public void b(p listener) {
        deliver(listener);
    }

    // addListenerForSingleValueEvent
    public void c(p listener) {
        deliver(listener);
    }

    private void deliver(final p listener) {
        database.post(new Runnable() {
            @Override
            public void run() {
                JsonElement value;
                try {
                    value = database.read(path);
                } catch (IOException ex) {
                    listener.a(new c_2(ex.getMessage()));
                    return;
                }
                String key = path.isEmpty() ? null : path.get(path.size() - 1);
                listener.b(new b_2(key, value));
            }
        });
    }
}
