/*
 * Private static entry points delegate to the telephony helpers. initPhoneInfo clears
 * SubscriptionHelper's cache, getDeviceInfo returns its active subscription count as a String, and
 * collectPhoneInfo passes the map and TelephonyManager to PhoneInfoCollector.collectDeviceInfo and
 * returns its map.
 */
package com.alipay.android.readphone;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.alipay.android.readphone.telephony.PhoneInfoCollector;
import com.alipay.android.readphone.telephony.SubscriptionHelper;

import java.util.HashMap;
import java.util.Map;

public class ReadPhoneFacade {
    private static void initPhoneInfo() {
        SubscriptionHelper.clearCache();
    }

    private static String getDeviceInfo(Context context) {
        return SubscriptionHelper.getActiveSubscriptionCount(context);
    }

    private static Map collectPhoneInfo(Context context, HashMap map, TelephonyManager telephonyManager) {
        return PhoneInfoCollector.collectDeviceInfo(context, map, telephonyManager);
    }
}
