// Stand-in for the IAP common SDK: the server time; the stand-in knows no offset, so it is the device clock.
package com.alipay.iap.android.common.timesync;

import android.content.Context;

public class TimeSyncManager {
    private static final TimeSyncManager INSTANCE = new TimeSyncManager();

    public static TimeSyncManager getInstance(Context context) {
        return INSTANCE;
    }

    public long getServerTime() {
        return System.currentTimeMillis();
    }
}
