// Stand-in for the Maps SDK (play-services-maps is not served here): a marker image (a bitmap or a drawable id).
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    /** The bitmap, or null when the image is a resource or the default marker. */
    public final Bitmap bitmap;
    /** The drawable id, or 0. */
    public final int resourceId;
    /** The hue of a default marker, or -1. */
    public final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }
}
