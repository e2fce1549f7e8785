// Stand-in for the Maps SDK (play-services-maps is not served here): a place the map shows and a user can tap.
package com.google.android.gms.maps.model;

public final class PointOfInterest {
    public final LatLng latLng;
    public final String placeId;
    public final String name;

    public PointOfInterest(LatLng latLng, String placeId, String name) {
        this.latLng = latLng;
        this.placeId = placeId;
        this.name = name;
    }

    @Override
    public String toString() {
        return "PointOfInterest{latLng=" + latLng + ", placeId=" + placeId + ", name=" + name + "}";
    }
}
