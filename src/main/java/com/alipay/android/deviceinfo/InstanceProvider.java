package com.alipay.android.deviceinfo;

final class InstanceProvider implements DataCollector.Work {
    private InstanceProvider() {}

    public static InstanceProvider newInstance() {
        return new InstanceProvider();
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getSnapshot();
    }
}
