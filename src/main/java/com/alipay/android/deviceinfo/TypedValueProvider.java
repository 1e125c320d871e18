package com.alipay.android.deviceinfo;

import android.content.Context;
import com.alipay.android.sensor.supplier.Work;

/**
 Provides a value chosen by the type given at creation; unknown types give an empty string.
 */
final class TypedValueProvider implements Work {

	/**
	 Current context.
	 */
	private final Context context;

	/**
	 Type of the value to return.
	 */
	private int type;

	private TypedValueProvider(Context context, int type) {
		super();
		this.context = context;
		this.type = type;
	}

	public static TypedValueProvider create(Context context, int type) {
		return new TypedValueProvider(context, type);
	}

	@Override
	public Object doWork() throws Throwable {
		return getByType();
	}

	public String getByType() {
		// Types other than 121 and 308 keep this empty string, and the collector is then not
		// called at all.
		String value = "";
		// Only these two type values are recognised.
		if (this.type == 121) {
			value = DeviceInfoCollector.getConnectivityInfo(this.context);
		} else if (this.type == 308) {
			value = DeviceInfoCollector.getActivityInfo();
		}
		return value;
	}
}
