package com.alipay.android.deviceinfo;

import android.content.Context;

import com.alipay.android.network.annotation.ValueProvider;

final class ContextSupplier implements ValueProvider {
	private final Context context;
	private ContextSupplier(Context context) {
		this.context = context;
	}

	public static ContextSupplier of(Context context) {
		return new ContextSupplier(context);
	}

	@Override
	public Object doWork() {
		return DeviceInfoCollector.getSensorManager(context);
	}

}
