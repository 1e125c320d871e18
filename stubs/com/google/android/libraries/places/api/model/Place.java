// Stands in for the Places SDK's Place (not served by Maven Central): a found place with the fields asked for.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

public final class Place {
    public enum Field { ID, NAME, LAT_LNG, ADDRESS }

    private final String id;
    private final String name;
    private final LatLng latLng;
    private final String address;

    private Place(Builder builder) {
        id = builder.id;
        name = builder.name;
        latLng = builder.latLng;
        address = builder.address;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() { return id; }

    public String getName() { return name; }

    public LatLng getLatLng() { return latLng; }

    public String getAddress() { return address; }

    public static final class Builder {
        private String id;
        private String name;
        private LatLng latLng;
        private String address;

        public Builder setId(String value) { id = value; return this; }

        public Builder setName(String value) { name = value; return this; }

        public Builder setLatLng(LatLng value) { latLng = value; return this; }

        public Builder setAddress(String value) { address = value; return this; }

        public Place build() { return new Place(this); }
    }
}
