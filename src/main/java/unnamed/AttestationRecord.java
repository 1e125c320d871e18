package unnamed;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/** The device's ids (from the device fingerprint) as a report carries them. */
public final class AttestationRecord {
    @NonNull public final TextSource ids;

    public AttestationRecord(@NonNull TextSource ids) {
        this.ids = ids;
    }

    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("deviceId", ids.getFirstText());
        json.put("gsfId", ids.getSecondText());
        json.put("fingerprint", ids.getThirdText());
        return json;
    }
}
