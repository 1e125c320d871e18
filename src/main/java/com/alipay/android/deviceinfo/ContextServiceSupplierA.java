/*
 * Work task that, when doWork runs, returns DeviceInfoCollector.getDeviceDetails for the Context
 * captured by the factory of; the private constructor makes of the only way to build one.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.sensor.supplier.Work;

final class ContextServiceSupplierA implements Work {

    private Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private ContextServiceSupplierA(Context context) {
        super();
        this.context = context;
    }

    /**
     * 工厂方法
     */
    public static ContextServiceSupplierA of(Context context) {
        return new ContextServiceSupplierA(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getDeviceDetails(context);
    }
}
