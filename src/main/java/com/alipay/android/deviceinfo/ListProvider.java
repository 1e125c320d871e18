/*
 * A shared, stateless Work task whose doWork returns DeviceInfoCollector.getDeviceList, with
 * getInstance handing out one eagerly created instance.
 */
package com.alipay.android.deviceinfo;

final class ListProvider implements com.alipay.android.sensor.supplier.Work {
    private static ListProvider instance = new ListProvider();

    public ListProvider() {
    }

    public static ListProvider getInstance() {
        return instance;
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getDeviceList();
    }
}
