/*
 * A Work job whose doWork returns DeviceInfoCollector.getSensorInfo's result unchanged. It is
 * served through one shared instance created eagerly when the class loads.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class BuildInfoSupplier2 implements Work {
	private static BuildInfoSupplier2 instance = new BuildInfoSupplier2();

	public BuildInfoSupplier2() {
	}

	public static Work getInstance() {
		return instance;
	}

	@Override
	public final Object doWork() {
		return DeviceInfoCollector.getSensorInfo();
	}
}
