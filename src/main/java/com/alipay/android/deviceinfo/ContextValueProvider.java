package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

/**
 Returns the value that {@link DeviceInfoCollector} reads from a context.
 */
final class ContextValueProvider implements Work {

	/**
	 Current context.
	 */
	private Context context;

	private ContextValueProvider(Context context) {
		this.context = context;
	}

	public static ContextValueProvider create(Context context) {
		return new ContextValueProvider(context);
	}

	/**
	 * doWork declares no checked exception here, so callers holding this concrete type need no
	 * catch.
	 */
	@Override
	public Object doWork() {
		return DeviceInfoCollector.getContextValue(this.context);
	}
}
