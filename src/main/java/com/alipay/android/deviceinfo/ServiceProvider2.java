package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

/**
 Returns the value that {@link DeviceInfoCollector} reads from a context.
 */
final class ServiceProvider2 implements Work {

	/**
	 Current application context.
	 */
	private Context context;

	private ServiceProvider2(Context context) {
		this.context = context;
	}

	public static ServiceProvider2 create(Context context) {
		return new ServiceProvider2(context);
	}

	@Override
	public Object doWork() throws Throwable {
		// Throwables from the collector are not caught here and reach whoever runs this work.
		return DeviceInfoCollector.getServiceInfo(this.context);
	}
}
