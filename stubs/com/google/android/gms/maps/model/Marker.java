// Stands in for play-services-maps' Marker (play-services-maps is not served by Maven Central): a marker the map
// holds, with its position, icon, tag and info-window state.
package com.google.android.gms.maps.model;

public final class Marker {
    /** The map the marker is on; it hears of showInfoWindow/remove. */
    public interface Owner {
        void onShowInfoWindow(Marker marker);

        void onHideInfoWindow(Marker marker);

        void onRemove(Marker marker);
    }

    private final String id;
    private final Owner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private boolean draggable;
    private boolean visible;
    private Object tag;

    public Marker(String id, MarkerOptions options, Owner owner) {
        this.id = id;
        this.owner = owner;
        this.position = options.position;
        this.icon = options.icon;
        this.title = options.title;
        this.draggable = options.draggable;
        this.visible = options.visible;
    }

    public String getId() { return id; }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng latLng) { position = latLng; }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor descriptor) { icon = descriptor; }

    public String getTitle() { return title; }

    public void setTitle(String text) { title = text; }

    public boolean isDraggable() { return draggable; }

    public void setDraggable(boolean value) { draggable = value; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean value) { visible = value; }

    public Object getTag() { return tag; }

    public void setTag(Object value) { tag = value; }

    public void showInfoWindow() { owner.onShowInfoWindow(this); }

    public void hideInfoWindow() { owner.onHideInfoWindow(this); }

    public void remove() { owner.onRemove(this); }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
