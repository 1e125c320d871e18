/*
 * Runnable that writes DeviceIdStore2.readCachedId for the given Context into slot 3 of a
 * caller-owned String array, which must hold at least four entries.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

class ValueStoringTask implements Runnable {
    final String[]  values;
    final Context   context;

    /**
     * 构造函数
     */
    public ValueStoringTask(String[] values, Context context) {
        super();
        this.values = values;
        this.context = context;
    }

    @Override
    public void run() {
        values[3] = DeviceIdStore2.readCachedId(context);
    }

}
