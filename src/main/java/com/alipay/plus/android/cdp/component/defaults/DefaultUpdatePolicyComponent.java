/*
 * Decides whether a space's content should be refreshed, using the space's JSON update policy and
 * the server time. The time of the last refresh is kept per space code in SharedPreferences. The
 * policy type picks the rule: always, a new hour, day or week, or a fixed interval. Missing or
 * unreadable input always leads to an update.
 */
package com.alipay.plus.android.cdp.component.defaults;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.iap.android.common.log.LoggerWrapper;
import com.alipay.iap.android.common.timesync.TimeSyncManager;
import com.alipay.plus.android.cdp.component.UpdatePolicyComponent;
import com.alipay.plus.android.cdp.model.CdpSpaceInfo;
import com.alipay.plus.android.cdp.util.TimeUtil;

public class DefaultUpdatePolicyComponent implements UpdatePolicyComponent {
    private static final String LOG_TAG = DefaultUpdatePolicyComponent.class.getSimpleName();

    private Context context;

    private SharedPreferences preferences;

    public DefaultUpdatePolicyComponent(Context context) {
        this.context = context;

        // One preferences file serves every space; each space gets its own key in it, built in
        // shouldUpdate.
        this.preferences = context.getSharedPreferences("update_policy", Context.MODE_PRIVATE);
    }

    @Override
    public boolean shouldUpdate(CdpSpaceInfo spaceInfo) {

        // Without a space code there is no key to throttle on, and without a policy there is no
        // rule, so both cases update.
        if (spaceInfo == null || TextUtils.isEmpty(spaceInfo.spaceCode)
                || TextUtils.isEmpty(spaceInfo.updatePolicy)) {
            return true;
        }

        String updateTimeKey = "update_time_" + spaceInfo.spaceCode;
        long lastUpdateTime = preferences.getLong(updateTimeKey, 0);
        long currentTime = TimeSyncManager.getInstance(context).getServerTime();

        // The stored time is overwritten on every call that reaches here, before the policy is
        // checked, and the previous time is put back when no update follows. Each rule therefore
        // measures from the last call that led to an update.
        preferences.edit().putLong(updateTimeKey, currentTime).apply();

        // Zero is the getLong default, so it means no stored time; the current time was already
        // saved above, so the next call measures from this one.
        if (lastUpdateTime == 0) {
            LoggerWrapper.d(LOG_TAG, "lastUpdateTime is 0, never update before");
            return true;
        }

        JSONObject policyJsonObj = null;
        try {
            policyJsonObj = JSON.parseObject(spaceInfo.updatePolicy);
        } catch (Exception e) {
            LoggerWrapper.e(LOG_TAG,
                "parse update policy error, updatePolicy: " + spaceInfo.updatePolicy, e);
        }

        // Both a parse exception and JSON that parses to null end here and update.
        if (policyJsonObj == null) {
            return true;
        }

        String type = policyJsonObj.getString("type");
        LoggerWrapper.d(LOG_TAG, "update policy type: " + type + ", lastUpdateTime: " + lastUpdateTime
            + ", currentTime: " + currentTime);

        boolean shouldUpdate;

        if ("ALWAYS".equals(type)) {
            shouldUpdate = true;
        } else if ("HOUR".equals(type)) {
            shouldUpdate = !TimeUtil.isThisHour(lastUpdateTime, currentTime);
        } else if ("DAY".equals(type)) {
            shouldUpdate = !TimeUtil.isThisDay(lastUpdateTime, currentTime);
        } else if ("WEEK".equals(type)) {
            shouldUpdate = !TimeUtil.isThisWeek(lastUpdateTime, currentTime);
        } else if ("INTERVAL".equals(type)) {
            Long interval = policyJsonObj.getLong("time");
            // The "time" value is scaled by 1000 before the comparison, and the comparison is
            // strict: time 60, last 1000, current 61000 gives 60000 > 60000, which is false, so
            // there is no update. A missing "time" updates.
            shouldUpdate = interval == null || (currentTime - lastUpdateTime) > (interval * 1000);
        } else {
            // An unknown or absent type updates, as if the policy were ALWAYS.
            shouldUpdate = true;
        }

        if (!shouldUpdate) {
            preferences.edit().putLong(updateTimeKey, lastUpdateTime).apply();
        }
        return shouldUpdate;
    }

}
