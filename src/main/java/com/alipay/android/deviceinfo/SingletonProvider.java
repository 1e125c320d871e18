package com.alipay.android.deviceinfo;

final class SingletonProvider implements DataCollector.Work {
    private static SingletonProvider instance = new SingletonProvider();

    public SingletonProvider() {
    }

    public static SingletonProvider getInstance() {
        return instance;
    }

    @Override
    public Object doWork() throws Throwable {
        return DeviceInfoCollector.getAppInfo();
    }
}
