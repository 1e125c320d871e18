package unnamed;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** The device report: the device, the session's check results and the enabled accessibility services. */
public final class AccessibilityAllowlist extends EventPayload {
    @Nullable public final Set<String> services;

    public AccessibilityAllowlist(@NonNull RequestContext context, @NonNull ContentWrapper device, @NonNull StateMap state,
                                  @Nullable Set<String> services, @Nullable String reportContext, boolean trackingEnabled) {
        super(context, device, AccessibilityAllowlist.class.getSimpleName(), Collections.emptyList(), Collections.emptyList(),
                state, reportContext, trackingEnabled);
        this.services = services;
    }

    /** The packages of the accessibility services now enabled. */
    @NonNull
    public static Set<String> getEnabledServicePackages(@NonNull Context context) {
        Set<String> packages = new LinkedHashSet<>();
        AccessibilityManager manager = context.getSystemService(AccessibilityManager.class);
        if (manager != null) {
            for (AccessibilityServiceInfo info : manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)) {
                if (info.getResolveInfo() != null && info.getResolveInfo().serviceInfo != null) {
                    packages.add(info.getResolveInfo().serviceInfo.packageName);
                }
            }
        }
        return packages;
    }

    @NonNull
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        if (services != null) {
            json.put("accessibilityServices", new JSONArray(services));
        }
        return json;
    }
}
