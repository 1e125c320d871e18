/*
 * Singleton provider: create stores its argument in a static field and returns the shared
 * instance, so the latest create call sets the time every provide passes to elapsedSince.
 */
package com.alipay.android.deviceinfo;

final class TimedInfoProvider implements PhoneInfoCollector.Provider {
    private static TimedInfoProvider instance = new TimedInfoProvider();
    private static long timeMillis;

    public static TimedInfoProvider create(long timeMillis) {
        TimedInfoProvider.timeMillis = timeMillis;
        return instance;
    }

    @Override
    public Object provide() {
        return DeviceInfoCollector.elapsedSince(timeMillis);
    }

    public TimedInfoProvider() {
    }
}
