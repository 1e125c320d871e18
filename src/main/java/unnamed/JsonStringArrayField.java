/*
 * Writes a key and a list of strings into a JSONObject as a JSON array under that key; equality
 * and hashing use both the key and the list.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonStringArrayField implements JsonCallback {

    @NonNull
    public final String key;

    @NonNull
    public final List<String> values;

    public JsonStringArrayField(
            @NonNull String key,
            @Nullable List<String> values
    ) {
        this.key = key;
        // A null list becomes a new empty ArrayList, so values is never null. A non-null list is
        // kept by reference, so later changes to it show up in onJson.
        if (values == null) {
            this.values = new ArrayList<>();
        } else {
            this.values = values;
        }
    }

    @Override
    public void onJson(@NonNull JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (String value : values) {
            jsonArray.put(value);
        }
        // put replaces any existing entry under the same key.
        jsonObject.put(key, jsonArray);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        JsonStringArrayField that = (JsonStringArrayField) o;
        return Objects.equals(key, that.key) && Objects.equals(values, that.values);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, values);
    }
}
