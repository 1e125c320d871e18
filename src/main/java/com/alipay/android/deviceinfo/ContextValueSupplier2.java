package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.network.annotation.ValueProvider;

final class ContextValueSupplier2 implements ValueProvider {

	private Context context;

	private ContextValueSupplier2(Context context) {
		this.context = context;
	}

	public static ContextValueSupplier2 of(Context context) {
		return new ContextValueSupplier2(context);
	}
	

	@Override
	public Object doWork() {
		return DeviceInfoCollector.getDeviceObject(context);
	}

}
