/*
 * Sends geocoding requests over HTTP with one shared OkHttp client and keeps parsed results in a
 * 200-entry LRU cache. geocodeQuery either answers from the cache alone or builds a GET URL from
 * the query and the SearchMode. In the second case it enqueues the request with a GeocodeCallback,
 * which fills the cache and reports back. geocode fills in defaults chosen by a bit mask and then
 * goes to the network. geocodeFlow instead wraps its arguments in a PinSearchHandler inside a
 * SearchTask.
 */
package app.search;

import android.util.Log;
import android.util.LruCache;

import com.google.android.libraries.places.api.net.PlacesClient;
import com.evrerio.evrerio.dataclasses.PinType;

import app.task.SearchTask;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class GeocodeClient  {
    /**
     * Keyed by the query string alone; GeocodeCallback writes it and the cache-only path of
     * geocodeQuery reads it.
     */
    public static final LruCache cache = new LruCache(200);
    public static final OkHttpClient httpClient;
    public static PlacesClient placesClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Connecting and sending give up after 10 s and reading the reply after 30 s; a connect
        // timeout reaches GeocodeCallback.onFailure.
        builder.connectTimeout(10L, TimeUnit.SECONDS);
        builder.writeTimeout(10L, TimeUnit.SECONDS);
        builder.readTimeout(30L, TimeUnit.SECONDS);
        httpClient = builder.build();

    }

    public static SearchTask geocodeFlow(String query, SearchMode by, PinType pinType, String sessionToken) {
        w5.k_2.j(query, "query");
        w5.k_2.j(pinType, "pinType");
        Log.i("GMSClient", "0000 " + query + " by " + by);
        return new SearchTask(new PinSearchHandler(query, by, pinType, sessionToken));
    }

    public static void geocodeQuery(String query, SearchMode by, PinType pinType, boolean cachedOnly, kotlin.jvm.functions.Function1 onComplete) {
        w5.k_2.j(query, "query");
        w5.k_2.j(by, "by");
        w5.k_2.j(pinType, "pinType");
        // Cache-only mode never touches the network. A miss is reported as an empty list rather than
        // null.
        if (cachedOnly) {
            if (onComplete != null) {
                List cacheResults = (List) cache.get(query);
                onComplete.invoke(cacheResults == null ? java.util.Collections.emptyList() : cacheResults);
            }
        } else {
            Log.i("GMSClient", "Starting Geocode query " + query + " by " + by);
            // Where the service is comes from the setting geocoding.url (a system property); normally the real service.
            HttpUrl.Builder urlBuilder = HttpUrl.get(System.getProperty("geocoding.url", "https://maps.googleapis.com")).newBuilder();
            urlBuilder.addPathSegment("maps");
            urlBuilder.addPathSegment("api");
            urlBuilder.addPathSegment("geocode");
            urlBuilder.addPathSegment("json");
            // The mode picks the parameter name, so a COORDS query is sent under latlng and a TEXT
            // query under address.
            urlBuilder.addQueryParameter(by.queryParam, query);
            urlBuilder.addQueryParameter("key", "YOUR_GEOCODING_API_KEY");
            urlBuilder.addQueryParameter("language", "en");

            HttpUrl url = urlBuilder.build();
            Request.Builder requestBuilder = new Request.Builder();
            requestBuilder.method("GET", null);
            requestBuilder.url(url);
            Request request = requestBuilder.build();
            // enqueue returns at once; OkHttp calls the GeocodeCallback on a background thread of
            // its dispatcher, not on the caller's thread.
            httpClient.newCall(request).enqueue(new GeocodeCallback(onComplete, query, pinType));
        }
    }

    public static void geocode(String query, SearchMode by, PinType pinType, String sessionToken, kotlin.jvm.functions.Function1 onComplete, int flags) {
        // Bits in flags mark arguments that take their default values.
        if ((flags & 4) != 0) {
            pinType = PinType.PIN;
        }
        if ((flags & 32) != 0) {
            onComplete = null;
        }
        // searchByLatLng passes 16, which sets neither bit 4 nor bit 32, so its PinType.PIN and
        // callback pass through; unlike geocodeQuery, this path always goes to the network.
        geocodeQuery(query, by, pinType, false, onComplete);
    }
}
