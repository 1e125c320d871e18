/*
 * Work task that holds a SensorManager and WindowManager given to the factory of, and in doWork
 * passes both to DeviceInfoCollector.getSensorInfo and returns its result.
 */
package com.alipay.android.deviceinfo;

import android.hardware.SensorManager;
import android.view.WindowManager;

import com.alipay.android.sensor.supplier.Work;

final class SensorServiceSupplier implements Work {

    /**
     * Set once at construction and reused by every doWork call; neither is checked for null here.
     */
    private final SensorManager sensorManager;
    private final WindowManager windowManager;

    /**
     * 构造函数
     *
     * @param sensorManager 传感器管理器
     */
    private SensorServiceSupplier(SensorManager sensorManager, WindowManager windowManager) {
        super();
        this.sensorManager = sensorManager;
        this.windowManager = windowManager;
    }

    /**
     * 工厂方法
     *
     * @param sensorManager 传感器管理器
     */
    public static SensorServiceSupplier of(SensorManager sensorManager, WindowManager windowManager) {
        return new SensorServiceSupplier(sensorManager, windowManager);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getSensorInfo(sensorManager, windowManager);
    }
}
