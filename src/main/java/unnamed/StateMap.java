package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/** The session's check results (check name -> its threat was found); they go into each cryptogram's payload. */
public final class StateMap {
    private final Map<String, Boolean> results = new LinkedHashMap<>();

    public synchronized void put(@NonNull String check, boolean found) {
        results.put(check, found);
    }

    /** Whether a check has found its threat in this session. */
    public synchronized boolean isRestricted() {
        return results.containsValue(Boolean.TRUE);
    }

    @NonNull
    public synchronized JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Boolean> e : results.entrySet()) {
            json.put(e.getKey(), e.getValue());
        }
        return json;
    }
}
