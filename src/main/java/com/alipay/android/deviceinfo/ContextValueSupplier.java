/*
 * A Work job bound to the single Context passed to create. Each doWork call hands that same
 * Context to DeviceInfoCollector.getAppInfo and returns its result unchanged.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.sensor.supplier.Work;

final class ContextValueSupplier implements Work {
	private Context appContext;

	private ContextValueSupplier(Context context) {
		this.appContext = context;
	}

	public static ContextValueSupplier create(Context context) {
		return new ContextValueSupplier(context);
	}

	@Override
    public Object doWork() {
	    return DeviceInfoCollector.getAppInfo(appContext);
    }

}
