/*
 * Work task that, when doWork runs, returns DeviceInfoCollector.getSystemInfo for the Context
 * captured by the factory of; the private constructor makes of the only way to build one.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.sensor.supplier.Work;

final class ContextServiceSupplierB implements Work {

    private final Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private ContextServiceSupplierB(Context context) {
        super();
        this.context = context;
    }

    /**
     * 工厂方法
     */
    public static ContextServiceSupplierB of(Context context) {
        return new ContextServiceSupplierB(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getSystemInfo(context);
    }

}
