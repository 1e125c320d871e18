/*
 * Serializable record of one nearby merchant: identity, contact, GPS position, location details
 * and a distance held as text.
 */
package com.syvonix.lib.jsapi.map.bean;

import java.io.Serializable;

public class MerchantNearDTO implements Serializable {

    public String merchantId;
    public String merchantName;
    public String contactNumber;
    public GpsInfo gpsInfo;
    public String distanceToCurrentLocation;
    public LocationDTO locationDTO;

    public MerchantNearDTO() {
    }
}
