// Stands in for play-services-maps' LatLngBounds (play-services-maps is not served by Maven Central): a rectangle
// from its south-west to its north-east corner.
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (northeast.latitude < southwest.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    private boolean spansDateLine() {
        return southwest.longitude > northeast.longitude;
    }

    public boolean contains(LatLng point) {
        boolean lngIn = spansDateLine()
                ? point.longitude >= southwest.longitude || point.longitude <= northeast.longitude
                : point.longitude >= southwest.longitude && point.longitude <= northeast.longitude;
        return lngIn && point.latitude >= southwest.latitude && point.latitude <= northeast.latitude;
    }

    public LatLng getCenter() {
        double east = spansDateLine() ? northeast.longitude + 360.0 : northeast.longitude;
        return new LatLng((southwest.latitude + northeast.latitude) / 2, (southwest.longitude + east) / 2);
    }
}
