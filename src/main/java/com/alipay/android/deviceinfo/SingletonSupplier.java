/*
 * A Work whose doWork returns DeviceInfoCollector.getSingleton(). getInstance returns one static
 * instance, though the constructor is public.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class SingletonSupplier implements Work{
	private static SingletonSupplier instance = new SingletonSupplier();
	public SingletonSupplier() {}
	public static SingletonSupplier getInstance() {
		return instance;
	}
	@Override
	public Object doWork() {
		return DeviceInfoCollector.getSingleton();
	}
}
