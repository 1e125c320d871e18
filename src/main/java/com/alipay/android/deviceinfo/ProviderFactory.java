/*
 * Keeps no state: each doWork call returns DeviceInfoCollector.getCellState(), and create() makes
 * a new instance every time.
 */
package com.alipay.android.deviceinfo;

import com.alipay.android.sensor.supplier.Work;

/**
 Provides the value of {@link DeviceInfoCollector#getCellState()}.
 */
final class ProviderFactory implements Work {

	private ProviderFactory() {
		super();
	}

	public static ProviderFactory create() {
		return new ProviderFactory();
	}

	@Override
	public Object doWork() {
		return DeviceInfoCollector.getCellState();
	}
}
