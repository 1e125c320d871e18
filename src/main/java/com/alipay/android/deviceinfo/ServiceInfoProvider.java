/*
 * Stateless provider that returns DeviceInfoCollector.lock(); provide declares Throwable, so
 * whatever lock throws passes straight to the caller.
 */
package com.alipay.android.deviceinfo;

final class ServiceInfoProvider implements PhoneInfoCollector.Provider {
    public static ServiceInfoProvider create() {
        return new ServiceInfoProvider();
    }

    @Override
    public Object provide() throws Throwable {
        return DeviceInfoCollector.lock();
    }

    private ServiceInfoProvider() {
    }
}
