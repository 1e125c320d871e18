// Part of the play-services-maps stand-in (not served by Maven Central): lets the map view read a marker's bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class MarkerBitmaps {
    private MarkerBitmaps() {
    }

    public static Bitmap bitmapOf(BitmapDescriptor descriptor) {
        return descriptor == null ? null : descriptor.bitmap;
    }
}
