package com.alipay.android.deviceinfo;

import com.alipay.android.network.annotation.ValueProvider;

final class FactorySupplier implements ValueProvider{
	private FactorySupplier() {}
	public static FactorySupplier create() {
		return new FactorySupplier();
	}
	@Override
	public Object doWork() {
		return DeviceInfoCollector.getCellInfo();
	}
}
