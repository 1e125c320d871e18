/*
 * A Work job whose doWork returns DeviceInfoCollector.getExtraInfo's result unchanged. It is
 * served through one shared instance built eagerly when the class loads.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

final class ExtraInfoSupplier implements Work {
	private static ExtraInfoSupplier instance = new ExtraInfoSupplier();

	public ExtraInfoSupplier() {
	}

	public static ExtraInfoSupplier getInstance() {
		return instance;
	}

	@Override
    public Object doWork() {
	    return DeviceInfoCollector.getExtraInfo();
    }
}
