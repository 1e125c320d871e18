/*
 * A Work job bound to the single Context passed to create. Each doWork call hands that same
 * Context to DeviceInfoCollector.getPackageInfo and returns its result unchanged.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.sensor.supplier.Work;

final class ContextInfoSupplier implements Work {
	private Context appContext;

	private ContextInfoSupplier(Context context) {
		this.appContext = context;
	}

	public static ContextInfoSupplier create(Context context) {
		return new ContextInfoSupplier(context);
	}

	@Override
    public Object doWork() {
	    return DeviceInfoCollector.getPackageInfo(appContext);
    }

}
