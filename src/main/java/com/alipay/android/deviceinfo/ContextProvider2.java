package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

/**
 Returns the value that {@link DeviceInfoCollector} reads from a context.
 */
final class ContextProvider2 implements Work {

	/**
	 Current context.
	 */
	private Context context;

	private ContextProvider2(Context context) {
		this.context = context;
	}

	public static ContextProvider2 create(Context context) {
		return new ContextProvider2(context);
	}

	@Override
	public Object doWork() throws Throwable {
		// Any Throwable from the collector propagates to the caller of doWork; nothing is caught
		// here.
		return DeviceInfoCollector.getWifiInfo(this.context);
	}
}
