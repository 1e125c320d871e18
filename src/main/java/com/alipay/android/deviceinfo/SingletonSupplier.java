package com.alipay.android.deviceinfo;

import com.alipay.android.network.annotation.ValueProvider;

final class SingletonSupplier implements ValueProvider{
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
