/*
 * Handles the asynchronous reply to a geocoding HTTP request sent by GeocodeClient.geocodeQuery. A
 * 2xx body is parsed with Gson, and each result becomes a Pin of the stored pinType. The converted
 * pins are cached under the original query string in GeocodeClient.cache, and onComplete receives
 * only the pins that pass isValid. Failed calls, non-2xx statuses and unreadable bodies all end
 * with onComplete getting an empty list. When onComplete is null, nothing is reported at all.
 */
package app.search;

import android.util.Log;
import android.util.LruCache;

import com.google.gson.Gson;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;
import com.evrerio.evrerio.gson.GeocodeResult;
import com.evrerio.evrerio.gson.GeocodeResults;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GeocodeCallback implements Callback {
    /**
     * Takes the result list; when it is null, no caller is told the outcome.
     */
    public final kotlin.jvm.functions.Function1 onComplete;
    /**
     * The key the parsed pins are cached under: the raw query string, not the built URL.
     */
    public final String query;
    public final PinType pinType;

    public GeocodeCallback(kotlin.jvm.functions.Function1 onComplete, String query, PinType pinType) {
        this.onComplete = onComplete;
        this.query = query;
        this.pinType = pinType;
    }

    /**
     * A failed call caches nothing, but onComplete still runs with an empty list, so a caller waiting
     * on it is not left hanging.
     */
    @Override
    public final void onFailure(Call call, IOException e) {
        w5.k_2.j(call, "call");
        w5.k_2.j(e, "e");
        LruCache cache = GeocodeClient.cache;
        Log.w("GMSClient", "Geocode Query FAILED " + call + ", " + e);
        if (this.onComplete != null) {
            this.onComplete.invoke(Collections.emptyList());
        }
    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        w5.k_2.j(call, "call");
        LruCache cache = GeocodeClient.cache;
        Log.i("GMSClient", "Geocode Query Returned Response");
        // Only 2xx responses are parsed. Any other status is logged and, like a failed call,
        // reaches onComplete with an empty list, so a caller waiting on it is not left hanging.
        if (!(200 <= response.code() && response.code() < 300)) {
            Log.w("GMSClient", "Geocode Query not successful " + response);
            response.close();
            if (this.onComplete != null) {
                this.onComplete.invoke(Collections.emptyList());
            }
        } else {
            final okhttp3.ResponseBody body = response.body();
            String bodyAsString;
            // A body whose reading fails or times out ends like a failed call.
            try {
                bodyAsString = body != null ? body.string() : null;
            } catch (IOException e) {
                onFailure(call, e);
                return;
            }
            Log.d("GMSClient", "Geocode Query successful " + response + ", " + bodyAsString);
            String Cachekey = this.query;
            PinType Pintype = this.pinType;
            List<Pin> pinList = new ArrayList<Pin>();
            List finalResults2 = null;
            try {
                // Gson returns null for a null or empty body, which leaves pinList empty and
                // nothing cached.
                GeocodeResults finalResults = new Gson().fromJson(bodyAsString, GeocodeResults.class);
                if (finalResults != null) {

                    Log.i("GMSClient", "Resolved results " + finalResults);
                    for (Object item : finalResults.getResults()) {
                        GeocodeResult result = (GeocodeResult) item;
                        // A result that fails conversion is sent to Crashlytics and skipped, so
                        // one bad entry does not lose the rest.
                        try {
                            Pin currentPin = Pin.Companion.fromGeocodingResult(result,Pintype);
                            pinList.add(currentPin);

                        } catch (Exception e) {
                            LruCache cacheRef = GeocodeClient.cache;
                            Log.i("GMSClient", "result " + result);
                            Log.i("GMSClient", "Error getting pin " + e);
                            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    }
                    LruCache cacheRef = GeocodeClient.cache;
                    Log.i("GMSClient", "Got final results " + pinList);
                    // The cache gets every converted pin before the isValid filter below, and only
                    // once the whole loop has finished.
                    GeocodeClient.cache.put(Cachekey, pinList);
                    finalResults2 = pinList;
                }
                if (finalResults2 == null) {
                    Log.i("GMSClient", "Gson resolved to null, " + bodyAsString);
                }
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                LruCache cacheRef = GeocodeClient.cache;
                Log.w("GMSClient", "Exception running gms " + e);
            }
            if (this.onComplete != null) {
                // Keeps input order: with three pins of which one is invalid, onComplete gets the
                // other two.
                ArrayList validPins = new ArrayList();
                for (Object element : pinList) {
                    Pin it = (Pin) element;
                    if (it.isValid()) {
                        validPins.add(element);
                    }
                }
                List validResults = validPins;
                this.onComplete.invoke(validResults);
            }
        }
    }
}
