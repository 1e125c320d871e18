// Stands in for play-services-maps' OnMapReadyCallback (play-services-maps is not served by Maven Central).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
