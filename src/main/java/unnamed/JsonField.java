/*
 * Writes one named JSON object into a target object when called back.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonField implements JsonCallback {
    @NonNull
    public final String key;
    @Nullable
    public final JSONObject value;

    public JsonField(@NonNull String key, @Nullable JSONObject value) {
        this.key = key;
        // A null value is replaced by a new JSONObject, so onJson puts an object instead of
        // removing the key, which JSONObject.put does for null.
        if (value == null) {
            this.value = new JSONObject();
        } else {
            this.value = value;
        }
    }

    @Override
    public void onJson(@NonNull JSONObject out) throws JSONException {
        // put replaces any existing mapping for key in out.
        out.put(key, value);
    }
}
