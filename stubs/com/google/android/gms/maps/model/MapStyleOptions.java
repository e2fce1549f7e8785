// Stand-in for the Maps SDK (play-services-maps is not served here): a map style, the JSON it is made of.
package com.google.android.gms.maps.model;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class MapStyleOptions {
    /** The style's JSON, as given. */
    public final String json;

    public MapStyleOptions(String json) {
        this.json = json;
    }

    /** The style in a raw resource (res/raw); an absent resource throws Resources.NotFoundException. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot read the map style resource " + resourceId, e);
        }
    }
}
