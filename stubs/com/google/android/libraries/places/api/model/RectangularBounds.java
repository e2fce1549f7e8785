// Stand-in for the Places SDK (not served here): a rectangle used as a location bias or restriction.
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class RectangularBounds implements LocationBias, LocationRestriction {
    private final LatLngBounds bounds;

    private RectangularBounds(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    public static RectangularBounds newInstance(LatLngBounds bounds) {
        return new RectangularBounds(bounds);
    }

    public static RectangularBounds newInstance(LatLng southwest, LatLng northeast) {
        return new RectangularBounds(new LatLngBounds(southwest, northeast));
    }

    public LatLng getSouthwest() {
        return bounds.southwest;
    }

    public LatLng getNortheast() {
        return bounds.northeast;
    }

    public boolean contains(LatLng point) {
        return bounds.contains(point);
    }

    @Override
    public String toString() {
        return "RectangularBounds{southwest=" + bounds.southwest + ", northeast=" + bounds.northeast + "}";
    }
}
