package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/** The device and app a report or cryptogram is made on: maker, model, OS level, package and version. */
public final class DeviceInfo3 {
    @NonNull public final String packageName;
    public final String versionName;

    public DeviceInfo3(@NonNull Context context) {
        this.packageName = context.getPackageName();
        this.versionName = PackageInfo2.getPrimaryInfo(context);
    }

    @NonNull
    public JSONObject toJson() throws JSONException {
        JSONObject json = new DeviceInfo2().toJson();
        json.put("packageName", packageName);
        json.put("versionName", versionName);
        return json;
    }
}
