/*
 * Serializable latitude/longitude pair; the no-argument constructor leaves both coordinates at
 * 0.0.
 */
package com.syvonix.lib.jsapi.map.bean;

import java.io.Serializable;

public class GpsInfo implements Serializable {

    public double latitude;
    public double longitude;

    public GpsInfo() {
    }

    public GpsInfo(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
