/*
 * Wraps a Context as a Work unit. Its doWork returns what DeviceInfoCollector.getSensorManager
 * gives for that context, and the lookup runs again on each call.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.sensor.supplier.Work;

final class ContextSupplier implements Work {
	private final Context context;
	private ContextSupplier(Context context) {
		this.context = context;
	}

	public static ContextSupplier of(Context context) {
		return new ContextSupplier(context);
	}

	@Override
	public Object doWork() {
		return DeviceInfoCollector.getSensorManager(context);
	}

}
