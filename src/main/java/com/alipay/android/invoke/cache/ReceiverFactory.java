/*
 * Holds a target class and, whenever it is invoked, builds a new SensorInfo for that class,
 * returned as a Refreshable.
 */
package com.alipay.android.invoke.cache;

import com.alipay.android.device.Refreshable;
import com.alipay.android.device.SensorInfo;
import com.alipay.android.shell.inter.InvokeHandler;

class ReceiverFactory implements InvokeHandler {
    final Class targetClass;

    public ReceiverFactory(Class targetClass) {
        this.targetClass = targetClass;
    }

    /**
     * HandlerRegistry calls this through cacheHandler only when its cache has no entry for the
     * key.
     */
    @Override
    public Object invoke() {
        return create();
    }

    public Refreshable create() {
        return new SensorInfo(this.targetClass);
    }
}
