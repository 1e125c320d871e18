package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

/** What every report carries about the device and app, with the store's risk report when there is one. */
public final class ContentWrapper {
    @NonNull public final DeviceInfo3 device;
    @Nullable public final Options options;

    public ContentWrapper(@NonNull DeviceInfo3 device, @Nullable Options options) {
        this.device = device;
        this.options = options;
    }

    public ContentWrapper(@NonNull DeviceInfo3 device) {
        this(device, null);
    }

    @Nullable
    public Options getOptions() {
        return options;
    }

    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject json = device.toJson();
        if (options != null) {
            json.put("risk", options.toJson());
        }
        return json;
    }

    /** A risk report. */
    public interface Options {
        @NonNull JSONObject toJson() throws JSONException;
    }
}
