/*
 * Runnable that carries a location manager and context onto the background handler thread, where
 * run starts location updates so the listener callbacks arrive on that thread's looper.
 */
package com.alipay.android.location.provider;

import android.content.Context;
import android.location.LocationManager;

class LocationRequestTask implements Runnable {
    final LocationManager locationManager;
    final Context context;

    public LocationRequestTask(LocationManager locationManager, Context context) {
        this.locationManager = locationManager;
        this.context = context;
    }

    @Override
    public void run() {
        ProviderUtils.requestLocationUpdates(this.locationManager, this.context);
    }
}
