/*
 * Captures a Context and a LocationManager at construction so that doWork, run later as a Work
 * task, can hand both to DeviceInfoCollector.getLocationInfo and return its result unchanged.
 */
package com.alipay.android.deviceinfo;

import android.content.Context;
import android.location.LocationManager;
import com.alipay.android.sensor.supplier.Work;

final class LocationInfoSupplier implements Work {
    private final Context context;

    private final LocationManager locationManager;

    private LocationInfoSupplier(Context context, LocationManager locationManager) {
        this.context = context;
        this.locationManager = locationManager;
    }

    public static LocationInfoSupplier of(Context context, LocationManager locationManager) {
        return new LocationInfoSupplier(context, locationManager);
    }

    @Override
    public Object doWork() {
        return DeviceInfoCollector.getLocationInfo(context, locationManager);
    }
}
