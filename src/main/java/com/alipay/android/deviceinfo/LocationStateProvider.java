/*
 * Holds a context and a LocationManager so that a Work caller can get, through doWork, the Integer
 * that DeviceInfoCollector.getLocationInfo computes from them.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.location.LocationManager;
import com.alipay.android.sensor.supplier.Work;

/**
 Provides a value that {@link DeviceInfoCollector} reads from a {@link LocationManager}.
 */
final class LocationStateProvider implements Work {

	/**
	 Current context.
	 */
	private Context context;

	/**
	 * Set once at creation and passed with the context on every getLocationState call.
	 */
	private final LocationManager locationManager;

	private LocationStateProvider(Context context, LocationManager locationManager) {
		this.context = context;
		this.locationManager = locationManager;
	}

	public static LocationStateProvider create(Context context, LocationManager locationManager) {
		return new LocationStateProvider(context, locationManager);
	}

	@Override
	public Object doWork() throws Throwable {
		return getLocationState();
	}

	/**
	 * Boxed result of DeviceInfoCollector.getLocationInfo, which doWork hands back as an Object.
	 */
	public Integer getLocationState() {
		return DeviceInfoCollector.getLocationInfo(this.context, this.locationManager);
	}
}
