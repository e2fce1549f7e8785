package app.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.evrerio.evrerio.dataclasses.Pin;

import java.util.LinkedHashMap;

import app.map.DimensionUtils;

public final class MarkerFactory {
    /**
     * Keyed by type, size and padding. Nothing is ever removed, so each combination is decoded and
     * scaled at most once per process.
     */
    public static final LinkedHashMap iconCache = new LinkedHashMap();

    public static x5.b_2 markerIcon(Context context, long pinTypeIdx, float size, boolean addPadding) {
        w5.k_2.j(context, "context");
        // For example, type 2, size 1.5 and padding true give "color_2_1.5_true".
        String key = "color_" + pinTypeIdx + '_' + size + '_' + addPadding;

        LinkedHashMap icons = iconCache;
        Object cached = icons.get(key);
        x5.b_2 result;
        if (cached != null) {
            result = (x5.b_2)cached;
        } else {
            Resources resources = context.getResources();
            // Drawable per pin type; other types use the default icon.
            int iconID;
            // Type 0 and any index outside 1–4 use the same drawable.
            if (pinTypeIdx != 0L) {
                if (pinTypeIdx == 1L) {
                    iconID = 2131165810;
                } else if (pinTypeIdx == 2L) {
                    iconID = 2131165811;
                } else if (pinTypeIdx == 3L) {
                    iconID = 2131165812;
                } else if (pinTypeIdx == 4L) {
                    iconID = 2131165813;
                } else {
                    iconID = 2131165809;
                }
            } else {
                iconID = 2131165809;
            }

            Bitmap bitmap = BitmapFactory.decodeResource(resources, iconID);
            // The padded variant starts from a smaller base of 16 dp instead of 24, so it is
            // scaled down more.
            int cutPadding = addPadding ? 16 : 24;
            // Math.rint rounds to the nearest whole pixel, with ties going to the even value,
            // before the size is used as a bitmap dimension.
            float roundedSize = (float)Math.rint(DimensionUtils.dpToPx(cutPadding) * size);
            int finalSize = (int)roundedSize;
            bitmap = Bitmap.createScaledBitmap(bitmap, finalSize, finalSize, false);
            w5.k_2.i(bitmap, "createScaledBitmap(bm, r…dSize, roundedSize,false)");
            result = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(bitmap);
            iconCache.put(key, result);
        }

        return result;
    }

        /**
         * Returns null when the map creates no marker. Wishlist pins are drawn at 70% opacity, and
         * a RemoteException is rethrown unchecked.
         */
        public static x5.f_2 addMarker(ca.u_2 map, Pin pin) {
            w5.k_2.j(map, "map");
            w5.k_2.j(pin, "pin");
            x5.g_2 markerOptions = new x5.g_2();
            markerOptions.a = new LatLng(pin.getLat(), pin.getLong());
            markerOptions.b = pin.getTitle();

            x5.f_2 marker = map.f(markerOptions);
        if (marker == null) {
            return null;
        } else {
            marker.e(pin);
            float alpha = pin.getWishlist() ? 0.7F : 1.0F;
            try {
                marker.a.zzp(alpha);
                return marker;
            } catch (RemoteException e) {
                throw new androidx.fragment.app.u_2(e);
            }
        }
    }
}
