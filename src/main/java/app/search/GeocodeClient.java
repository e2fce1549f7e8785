package app.search;

import android.util.Log;
import android.util.LruCache;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.evrerio.evrerio.dataclasses.PinType;

import de.a0_2;
import de.e0_2;
import de.f0_2;
import de.w_2;
import de.z_2;

import java.util.List;
import java.util.concurrent.TimeUnit;

import uc.l1_2;

public final class GeocodeClient  {
    /**
     * Shared by every geocode call and keyed by the raw query string. It holds up to 200 lists,
     * and the least recently used list is evicted first.
     */
    public static final LruCache cache = new LruCache(200);
    public static final a0_2 httpClient;
    public static PlacesClient placesClient;

    static {
        z_2 builder = new z_2();
        builder.y = ee.b_2.d(10L, TimeUnit.SECONDS);
        builder.A = ee.b_2.d(10L, TimeUnit.SECONDS);
        builder.z = ee.b_2.d(30L, TimeUnit.SECONDS);
        httpClient = new a0_2(builder);

    }

    public static bc.k_2 geocodeFlow(String query, SearchMode by, PinType pinType, String sessionToken) {
        w5.k_2.j(query, "query");
        w5.k_2.j(pinType, "pinType");
        Log.i("GMSClient", "0000 " + query + " by " + by);
        return new bc.k_2(new PinSearchHandler(query, by, pinType, sessionToken));
    }

    public static void geocodeQuery(String query, SearchMode by, PinType pinType, boolean cachedOnly, kotlin.jvm.functions.Function1 onComplete) {
        w5.k_2.j(query, "query");
        w5.k_2.j(by, "by");
        w5.k_2.j(pinType, "pinType");
        // Cache-only mode never touches the network. A miss is reported as hd.n_2.a rather than
        // null.
        if (cachedOnly) {
            if (onComplete != null) {
                List cacheResults = (List) cache.get(query);
                onComplete.invoke(cacheResults == null ? hd.n_2.a : cacheResults);
            }
        } else {
            Log.i("GMSClient", "Starting Geocode query " + query + " by " + by);
            l1_2 urlBuilder = new l1_2();
            urlBuilder.h("https");
            urlBuilder.e("maps.googleapis.com");
            urlBuilder.a("maps");
            urlBuilder.a("api");
            urlBuilder.a("geocode");
            urlBuilder.a("json");
            // The mode chooses the request parameter, so the same text is sent as address, latlng
            // or place_id.
            urlBuilder.b(by.queryParam, query);
            urlBuilder.b("key", "YOUR_GEOCODING_API_KEY");
            urlBuilder.b("language", "en");

            w_2 url = urlBuilder.c();
            f3.a_2 requestBuilder = new f3.a_2(17, 0);
            requestBuilder.g(null, "GET");
            requestBuilder.m(url);
            f0_2 request = requestBuilder.a();
            // The request runs asynchronously. Its outcome reaches onComplete only through
            // GeocodeCallback.
            e0_2.e(httpClient, request, false).b(new GeocodeCallback(onComplete, query, pinType));
        }
    }

    /**
     * Only bits 4 and 32 of flags are read. Bit 4 resets pinType to PIN, and bit 32 drops
     * onComplete.
     */
    public static void geocode(String query, SearchMode by, PinType pinType, String sessionToken, kotlin.jvm.functions.Function1 onComplete, int flags) {
        // Bits in flags mark arguments that take their default values.
        if ((flags & 4) != 0) {
            pinType = PinType.PIN;
        }
        if ((flags & 32) != 0) {
            onComplete = null;
        }
        // This path always queries the network and never answers from the cache.
        geocodeQuery(query, by, pinType, false, onComplete);
    }
}
