// Stands in for play-services-maps' GoogleMap (play-services-maps is not served by Maven Central). It draws no tiles:
// it keeps the markers and the camera the calls set, works out the visible region with the Web Mercator projection
// (256 dp world at zoom 0) from the map view's size, and calls the listeners as the camera moves (the move-started
// listener at once, the idle listener on the main looper afterwards). MapRendererView shows it and turns a drag
// into a gesture camera move and a tap into a marker or map click.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;
import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }

    public interface OnMapClickListener { void onMapClick(LatLng point); }

    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }

    public interface OnCameraIdleListener { void onCameraIdle(); }

    public interface OnMapLoadedCallback { void onMapLoaded(); }

    public interface OnMyLocationButtonClickListener { boolean onMyLocationButtonClick(); }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final double TILE_DP = 256.0;

    final List<Marker> markers = new ArrayList<>();
    private final MapRendererView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void onShowInfoWindow(Marker marker) {
            infoWindowMarker = marker;
            InfoWindowAdapter adapter = infoWindowAdapter;
            infoWindow = adapter == null ? null : adapter.getInfoWindow(marker);
            if (adapter != null && infoWindow == null) infoWindow = adapter.getInfoContents(marker);
            view.invalidate();
        }

        @Override
        public void onHideInfoWindow(Marker marker) {
            if (marker.equals(infoWindowMarker)) {
                infoWindowMarker = null;
                infoWindow = null;
            }
        }

        @Override
        public void onRemove(Marker marker) {
            onHideInfoWindow(marker);
            markers.remove(marker);
            view.invalidate();
        }
    };
    private int nextMarkerId;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private float minZoom = 2f;
    private float maxZoom = 21f;
    private LatLngBounds targetBounds;
    private boolean myLocationEnabled;
    private MapStyleOptions style;
    Marker infoWindowMarker;
    View infoWindow;
    private InfoWindowAdapter infoWindowAdapter;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;
    OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnMarkerDragListener markerDragListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;

    GoogleMap(MapRendererView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("m" + nextMarkerId++, options, owner);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        infoWindow = null;
        view.invalidate();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        moveTo(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    public void animateCamera(CameraUpdate update) {
        moveTo(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
    }

    private void moveTo(CameraUpdate update, int reason) {
        LatLng target;
        float zoom;
        if (update.bounds != null) {
            double w = view.widthDp() - 2 * update.padding / view.density();
            double h = view.heightDp() - 2 * update.padding / view.density();
            if (w <= 0 || h <= 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occured for the map view.");
            }
            double dx = x(update.bounds.northeast.longitude) - x(update.bounds.southwest.longitude);
            if (dx <= 0) dx += 1;
            double dy = y(update.bounds.southwest.latitude) - y(update.bounds.northeast.latitude);
            double scale = Math.min(w / (dx * TILE_DP), dy <= 0 ? Double.MAX_VALUE : h / (dy * TILE_DP));
            zoom = (float) (Math.log(scale) / Math.log(2));
            target = update.bounds.getCenter();
        } else {
            target = update.target;
            zoom = update.zoom != null ? update.zoom : camera.zoom;
        }
        setCamera(target, zoom, reason);
    }

    void setCamera(LatLng target, float zoom, int reason) {
        if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(reason);
        zoom = Math.max(minZoom, Math.min(maxZoom, zoom));
        if (targetBounds != null && !targetBounds.contains(target)) {
            target = new LatLng(
                    Math.max(targetBounds.southwest.latitude, Math.min(targetBounds.northeast.latitude, target.latitude)),
                    Math.max(targetBounds.southwest.longitude, Math.min(targetBounds.northeast.longitude, target.longitude)));
        }
        camera = new CameraPosition(target, zoom);
        view.invalidate();
        main.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public Projection getProjection() {
        double world = TILE_DP * Math.pow(2, camera.zoom);
        double cx = x(camera.target.longitude) * world;
        double cy = y(camera.target.latitude) * world;
        double halfW = view.widthDp() / 2;
        double halfH = view.heightDp() / 2;
        LatLng sw = new LatLng(lat((cy + halfH) / world), lng((cx - halfW) / world));
        LatLng ne = new LatLng(lat((cy - halfH) / world), lng((cx + halfW) / world));
        return new Projection(new VisibleRegion(new LatLngBounds(sw, ne)));
    }

    /** Screen point (dp from the view's top left) of a position at the current camera. */
    double[] toScreenDp(LatLng point) {
        double world = TILE_DP * Math.pow(2, camera.zoom);
        return new double[]{
                (x(point.longitude) - x(camera.target.longitude)) * world + view.widthDp() / 2,
                (y(point.latitude) - y(camera.target.latitude)) * world + view.heightDp() / 2};
    }

    /** Position under a screen point (dp from the view's top left) at the current camera. */
    LatLng fromScreenDp(double px, double py) {
        double world = TILE_DP * Math.pow(2, camera.zoom);
        return new LatLng(lat(y(camera.target.latitude) + (py - view.heightDp() / 2) / world),
                lng(x(camera.target.longitude) + (px - view.widthDp() / 2) / world));
    }

    private static double x(double lng) {
        return (lng + 180.0) / 360.0;
    }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat))));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    private static double lng(double x) {
        return x * 360.0 - 180.0;
    }

    private static double lat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMinZoomPreference(float zoom) {
        minZoom = zoom;
        if (maxZoom < minZoom) maxZoom = minZoom;
    }

    public void setMaxZoomPreference(float zoom) {
        maxZoom = zoom;
        if (minZoom > maxZoom) minZoom = maxZoom;
    }

    public boolean setMapStyle(MapStyleOptions options) {
        style = options;
        return true;
    }

    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        cameraMoveStartedListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        view.post(() -> {
            if (callback != null) callback.onMapLoaded();
        });
    }
}
