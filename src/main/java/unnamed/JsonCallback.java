/*
 * Callback that receives a non-null JSONObject and may throw JSONException while handling it.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public interface JsonCallback {

    void onJson(@NotNull JSONObject json) throws JSONException;
}
