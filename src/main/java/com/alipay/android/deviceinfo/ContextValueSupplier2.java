/*
 * Holds a Context and defers the lookup. Each doWork call asks DeviceInfoCollector.getDeviceObject
 * for that context, so the result is recomputed on every call and not cached here.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.sensor.supplier.Work;

final class ContextValueSupplier2 implements Work {

	private Context context;

	private ContextValueSupplier2(Context context) {
		this.context = context;
	}

	public static ContextValueSupplier2 of(Context context) {
		return new ContextValueSupplier2(context);
	}
	

	@Override
	public Object doWork() {
		return DeviceInfoCollector.getDeviceObject(context);
	}

}
