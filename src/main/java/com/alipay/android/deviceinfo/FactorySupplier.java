/*
 * A stateless Work whose doWork returns DeviceInfoCollector.getCellInfo(). Each create call builds
 * a new instance.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class FactorySupplier implements Work{
	private FactorySupplier() {}
	public static FactorySupplier create() {
		return new FactorySupplier();
	}
	@Override
	public Object doWork() {
		return DeviceInfoCollector.getCellInfo();
	}
}
