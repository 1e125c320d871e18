package com.alipay.android.deviceinfo;

import com.alipay.android.network.annotation.ValueProvider;

final class RuntimeSupplier implements ValueProvider{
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
