package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** A threat report: the check's name, its findings and errors, the device and the session's check results. */
public class EventPayload extends DeviceInfoBuilder {
    @NonNull public final ContentWrapper device;
    @NonNull public final String threatName;
    @NonNull public final List<JsonCallback> findings;
    @NonNull public final List<JsonCallback> errors;
    @NonNull public final StateMap state;
    @Nullable public final String reportContext;

    public EventPayload(@NonNull RequestContext context, @NonNull ContentWrapper device, @NonNull String threatName,
                        @NonNull List<JsonCallback> findings, @NonNull List<JsonCallback> errors,
                        @NonNull StateMap state, @Nullable String reportContext, boolean trackingEnabled) {
        super(context, trackingEnabled);
        this.device = device;
        this.threatName = threatName;
        this.findings = findings;
        this.errors = errors;
        this.state = state;
        this.reportContext = reportContext;
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("threat", threatName);
        json.put("findings", toArray(findings));
        json.put("errors", toArray(errors));
        json.put("device", device.toJson());
        json.put("state", state.toJson());
        json.put("reportTo", reportContext);
        return json;
    }

    @NonNull
    public static JSONArray toArray(@NonNull List<JsonCallback> items) throws JSONException {
        JSONArray array = new JSONArray();
        for (JsonCallback item : items) {
            JSONObject json = new JSONObject();
            item.onJson(json);
            array.put(json);
        }
        return array;
    }
}
