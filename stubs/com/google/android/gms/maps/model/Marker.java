// Stand-in for the Maps SDK (play-services-maps is not served here): a marker on a stand-in GoogleMap.
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final String id;
    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float alpha = 1.0f;
    private Object tag;

    /** Made by GoogleMap.addMarker; owner is the map's marker list, which remove() leaves. */
    public Marker(String id, MarkerOptions options, List<Marker> owner) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("Position must be specified to add a marker.");
        }
        this.id = id;
        this.owner = owner;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.icon = options.getIcon();
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** Nothing is drawn, so there is no info window to show. */
    public void showInfoWindow() {
    }

    /** Takes the marker off its map; removing it twice does nothing. */
    public void remove() {
        owner.remove(this);
    }

    @Override
    public String toString() {
        return "Marker{" + id + ", " + position + ", " + title + "}";
    }
}
