// Stand-in for the Alipay+ CDP SDK's local storage component (com.alipay.plus.android.cdp.component).
package com.alipay.plus.android.cdp.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;

/**
 * Keeps the last space info fetched per space code, user and locale, as JSON in the "cdp_space_info" preferences.
 */
public class LocalStorageComponent {
    private final SharedPreferences preferences;

    public LocalStorageComponent(Context context) {
        preferences = context.getSharedPreferences("cdp_space_info", Context.MODE_PRIVATE);
    }

    public CdpSpaceInfo getSpaceInfo(String spaceCode, String userId, String locale) {
        String json = preferences.getString(key(spaceCode, userId, locale), null);
        return json == null ? null : JSON.parseObject(json, CdpSpaceInfo.class);
    }

    public void saveSpaceInfo(String spaceCode, String userId, String locale, CdpSpaceInfo spaceInfo) {
        preferences.edit().putString(key(spaceCode, userId, locale), JSON.toJSONString(spaceInfo)).apply();
    }

    private static String key(String spaceCode, String userId, String locale) {
        return spaceCode + "|" + userId + "|" + locale;
    }
}
