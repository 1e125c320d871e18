/*
 * Work task that, when doWork runs, returns DeviceInfoCollector.getWindowManager for the Context
 * captured by the factory of; the private constructor makes of the only way to build one.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.sensor.supplier.Work;

final class ContextServiceSupplierC implements Work {

    private final Context context;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    private ContextServiceSupplierC(Context context) {
        super();
        this.context = context;
    }

    /**
     * 工厂方法
     */
    public static ContextServiceSupplierC of(Context context) {
        return new ContextServiceSupplierC(context);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getWindowManager(context);
    }

}
