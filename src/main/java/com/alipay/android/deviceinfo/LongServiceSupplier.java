/*
 * Work task that returns a boxed Long from DeviceInfoCollector.getTimestamp, using the Context
 * captured by the factory of.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.sensor.supplier.Work;

final class LongServiceSupplier implements Work {

    private final Context context;

    /**
     * 构造函数
     * 
     * @param context 上下文
     */
    private LongServiceSupplier(Context context) {
        super();
        this.context = context;
    }

    /**
     * 工厂方法
     */
    public static LongServiceSupplier of(Context context) {
        return new LongServiceSupplier(context);
    }

    @Override
    public Object doWork() throws Throwable {
        // The Long from getLongValue becomes the work result; this path throws no checked
        // exception of its own despite the Throwable clause.
        return getLongValue();
    }

    public Long getLongValue() {
        return DeviceInfoCollector.getTimestamp(context);
    }

}
