// Stand-in for the Maps SDK (play-services-maps is not served here): a latitude/longitude box.
package com.google.android.gms.maps.model;

/**
 * Unlike the Maps SDK's LatLngBounds, this stub has no builder() and no including(), and it is not
 * Parcelable. The two-corner constructor is the only way to make a box.
 */
public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        if (southwest == null || northeast == null) {
            throw new NullPointerException("null corner");
        }
        if (southwest.latitude > northeast.latitude) {
            throw new IllegalArgumentException("southern latitude exceeds northern latitude ("
                    + southwest.latitude + " > " + northeast.latitude + ")");
        }
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** A box whose west edge is east of its east edge crosses the 180th meridian. */
    public boolean contains(LatLng point) {
        double lat = point.latitude;
        double lng = point.longitude;
        boolean inLat = southwest.latitude <= lat && lat <= northeast.latitude;
        double west = southwest.longitude;
        double east = northeast.longitude;
        boolean inLng = west <= east ? (west <= lng && lng <= east) : (west <= lng || lng <= east);
        return inLat && inLng;
    }

    public LatLng getCenter() {
        double lat = (southwest.latitude + northeast.latitude) / 2.0;
        double west = southwest.longitude;
        double east = northeast.longitude;
        double lng = west <= east ? (west + east) / 2.0 : (west + east + 360.0) / 2.0;
        return new LatLng(lat, lng);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LatLngBounds)) return false;
        LatLngBounds other = (LatLngBounds) o;
        return southwest.equals(other.southwest) && northeast.equals(other.northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }
}
