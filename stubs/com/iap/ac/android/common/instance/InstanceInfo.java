// Stand-in for the Alipay+ AC common SDK: ids of this app install: made once on this device (random UUIDs) and kept in SharedPreferences.
package com.iap.ac.android.common.instance;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class InstanceInfo {
    public static String getInstanceId(Context context) {
        return id(context, "instance_id");
    }

    public static String getTid(Context context) {
        return id(context, "tid");
    }

    private static synchronized String id(Context context, String key) {
        SharedPreferences prefs = context.getSharedPreferences("ac_instance_info", Context.MODE_PRIVATE);
        String id = prefs.getString(key, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(key, id).apply();
        }
        return id;
    }
}
