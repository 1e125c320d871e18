// Stands in for play-services-maps' BitmapDescriptor (play-services-maps is not served by Maven Central): a marker
// image, either a bitmap or a drawable resource of the app.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
