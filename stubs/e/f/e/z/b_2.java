// Stand-in for Firebase Realtime Database's DataSnapshot (mangled e.f.e.z.b_2): one node of the
// stub tree; getValue fills a model from it with Gson.
package e.f.e.z;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class b_2 {

    private final String key;
    private final JsonElement value;

    b_2(String key, JsonElement value) {
        this.key = key;
        this.value = value;
    }

    // getChildren, in the database's key order: integer keys first by value, then the others as
    // strings.
    public Iterable<b_2> b() {
        List<b_2> children = new ArrayList<>();
        if (value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet())
                children.add(new b_2(entry.getKey(), entry.getValue()));
        } else if (value.isJsonArray()) {
            JsonArray array = value.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (!array.get(i).isJsonNull())
                    children.add(new b_2(String.valueOf(i), array.get(i)));
            }
        }
        Collections.sort(children, new Comparator<b_2>() {
            @Override
            public int compare(b_2 one, b_2 other) {
                return compareKeys(one.key, other.key);
            }
        });
        return children;
    }

    // getValue(Class): null where the node is missing
    public <T> T e(Class<T> type) {
        if (value == null || value.isJsonNull())
            return null;
        return g_2.GSON.fromJson(value, type);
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
