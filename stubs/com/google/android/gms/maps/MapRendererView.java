// Part of the play-services-maps stand-in (not served by Maven Central): the map's view. It draws each visible
// marker (its bitmap, or a dot) where the camera puts it, pans the camera on a drag (a gesture move) and turns a tap
// into a click on the marker under it, else a map click.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerBitmaps;

final class MapRendererView extends View {
    private static final float HIT_DP = 24f;
    final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private float downY;
    private LatLng downTarget;
    private boolean dragging;

    MapRendererView(Context context) {
        super(context);
        paint.setColor(0xFFE05A2B);
    }

    float density() {
        return getResources().getDisplayMetrics().density;
    }

    double widthDp() {
        return getWidth() / density();
    }

    double heightDp() {
        return getHeight() / density();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Marker marker : map.markers) {
            if (!marker.isVisible()) continue;
            double[] p = map.toScreenDp(marker.getPosition());
            float px = (float) (p[0] * density());
            float py = (float) (p[1] * density());
            Bitmap icon = MarkerBitmaps.bitmapOf(marker.getIcon());
            if (icon != null) {
                canvas.drawBitmap(icon, px - icon.getWidth() / 2f, py - icon.getHeight(), null);
            } else {
                canvas.drawCircle(px, py, 8 * density(), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTarget = map.getCameraPosition().target;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = (event.getX() - downX) / density();
                float dy = (event.getY() - downY) / density();
                if (!dragging && Math.hypot(dx, dy) < 8) return true;
                dragging = true;
                double[] c = map.toScreenDp(downTarget);
                map.setCamera(map.fromScreenDp(c[0] - dx, c[1] - dy), map.getCameraPosition().zoom,
                        GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE);
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) tap(event.getX() / density(), event.getY() / density());
                return true;
            default:
                return true;
        }
    }

    private void tap(double x, double y) {
        for (int i = map.markers.size() - 1; i >= 0; i--) {
            Marker marker = map.markers.get(i);
            double[] p = map.toScreenDp(marker.getPosition());
            if (marker.isVisible() && Math.hypot(p[0] - x, p[1] - y) <= HIT_DP) {
                if (marker.equals(map.infoWindowMarker) && map.infoWindowClickListener != null) {
                    map.infoWindowClickListener.onInfoWindowClick(marker);
                } else if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (map.mapClickListener != null) map.mapClickListener.onMapClick(map.fromScreenDp(x, y));
    }
}
