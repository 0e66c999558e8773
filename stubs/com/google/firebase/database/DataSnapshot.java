// Stand-in for Firebase Realtime Database's DataSnapshot: one node of the stub tree; getValue fills
// a model from it with Gson.
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    /**
     * Kept only for ordering; the real snapshot exposes the key through getKey.
     */
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    // In the database's key order: integer keys first by value, then the others as strings.
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet())
                children.add(new DataSnapshot(entry.getKey(), entry.getValue()));
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull())
                    children.add(new DataSnapshot(String.valueOf(i), array.get(i)));
            }
        }
        Collections.sort(children, new Comparator<DataSnapshot>() {
            @Override
            public int compare(DataSnapshot one, DataSnapshot other) {
                return compareKeys(one.key, other.key);
            }
        });
        return children;
    }

    // null where the node is missing
    public <T> T getValue(Class<T> type) {
        if (value == null || value.isJsonNull())
            return null;
        // Gson fills fields by name, while the real snapshot maps through public getters, setters
        // and fields and needs a no-argument constructor.
        return FirebaseDatabase.GSON.fromJson(value, type);
    }

    private static int compareKeys(String one, String other) {
        Integer oneNumber = asInt(one);
        Integer otherNumber = asInt(other);
        if (oneNumber != null && otherNumber != null)
            return oneNumber.compareTo(otherNumber);
        if (oneNumber != null)
            return -1;
        if (otherNumber != null)
            return 1;
        return one.compareTo(other);
    }

    private static Integer asInt(String key) {
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException ex) {
            return null;
        }
    }
}
