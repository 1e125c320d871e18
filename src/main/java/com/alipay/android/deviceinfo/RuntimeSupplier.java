/*
 * A Work whose doWork returns DeviceInfoCollector.getMemoryInfo(). getInstance hands out one
 * static instance, but the public constructor can still create more.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class RuntimeSupplier implements Work{
	private static RuntimeSupplier instance = new RuntimeSupplier();
	public RuntimeSupplier() {}
	public static RuntimeSupplier getInstance() {
		return instance;
	}
	@Override
	public Object doWork() throws Throwable{
		return DeviceInfoCollector.getMemoryInfo();
		
	}

}
