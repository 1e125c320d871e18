// Stand-in for the Ariver kernel (mini program container): JSON helpers.
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSONObject;

public final class JSONUtils {
    public static String getString(JSONObject json, String key, String defaultValue) {
        String v = json == null ? null : json.getString(key);
        return v == null ? defaultValue : v;
    }
}
