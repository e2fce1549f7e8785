// Stand-in for the Maps SDK (play-services-maps is not served here): builds camera changes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(latLng, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(latLng, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((from, w, h) -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
    }

    /**
     * Centres the box and takes the largest zoom at which it fits the map's size less the padding
     * on each side (Web Mercator: the world is 256 * 2^zoom pixels wide).
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((from, w, h) -> {
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            if (lngSpan < 0) {
                lngSpan += 360.0;
            }
            double ySpan = mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude);
            double width = Math.max(1, w - 2 * padding);
            double height = Math.max(1, h - 2 * padding);
            double zoomX = lngSpan == 0 ? 21.0 : log2(width * 360.0 / (256.0 * lngSpan));
            double zoomY = ySpan == 0 ? 21.0 : log2(height * 2 * Math.PI / (256.0 * ySpan));
            return new CameraPosition(bounds.getCenter(), (float) Math.min(zoomX, zoomY), from.tilt, from.bearing);
        });
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return 0.5 * Math.log((1 + sin) / (1 - sin));
    }

    private static double log2(double x) {
        return Math.log(x) / Math.log(2);
    }
}
