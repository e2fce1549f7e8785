package app.search;

import android.util.Log;
import android.util.LruCache;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;
import com.evrerio.evrerio.gson.GeocodeResult;
import com.evrerio.evrerio.gson.GeocodeResults;

import de.e0_2;
import de.h0_2;
import de.k_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles the result of one geocode HTTP call: converts each result into a pin, caches the full
 * list under the query, and hands only valid pins to onComplete.
 */
public final class GeocodeCallback implements k_2 {
    public final kotlin.jvm.functions.Function1 onComplete;
    public final String query;
    public final PinType pinType;

    public GeocodeCallback(kotlin.jvm.functions.Function1 onComplete, String query, PinType pinType) {
        this.onComplete = onComplete;
        this.query = query;
        this.pinType = pinType;
    }

    /**
     * A failed call caches nothing, but onComplete still runs with hd.n_2.a, so a caller waiting
     * on it is not left hanging.
     */
    @Override
    public final void a(e0_2 call, IOException e) {
        w5.k_2.j(call, "call");
        w5.k_2.j(e, "e");
        LruCache cache = GeocodeClient.cache;
        Log.w("GMSClient", "Geocode Query FAILED " + call + ", " + e);
        if (this.onComplete != null) {
            this.onComplete.invoke(hd.n_2.a);
        }
    }

    @Override
    public final void b(e0_2 call, h0_2 response) {
        w5.k_2.j(call, "call");
        LruCache cache = GeocodeClient.cache;
        Log.i("GMSClient", "Geocode Query Returned Response");
        // Only 2xx responses are parsed. Any other status is logged, and onComplete is never
        // called for it.
        if (!(200 <= response.c && response.c < 300)) {
            Log.w("GMSClient", "Geocode Query not successful " + response);
        } else {
            final k7.l_2 body = response.s;
            String bodyAsString = body != null ? body.o() : null;
            Log.d("GMSClient", "Geocode Query successful " + response + ", " + bodyAsString);
            String Cachekey = this.query;
            PinType Pintype = this.pinType;
            List<Pin> pinList = new ArrayList<Pin>();
            List finalResults2 = null;
            try {
                GeocodeResults finalResults = (GeocodeResults) new Gson(pa.f_2.c, FieldNamingPolicy.IDENTITY,
                        Collections.emptyMap(), true, LongSerializationPolicy.DEFAULT, Collections.emptyList(),
                        Collections.emptyList(), Collections.emptyList(), ToNumberPolicy.DOUBLE,
                        ToNumberPolicy.LAZILY_PARSED_NUMBER).a(GeocodeResults.class, bodyAsString);
                if (finalResults != null) {

                    Log.i("GMSClient", "Resolved results " + finalResults);
                    for (Object item : finalResults.getResults()) {
                        GeocodeResult result = (GeocodeResult) item;
                        // A result that cannot become a pin is logged, reported and skipped, and
                        // the remaining results are still converted.
                        try {
                            Pin currentPin = Pin.Companion.fromGeocodingResult(result,Pintype);
                            pinList.add(currentPin);

                        } catch (Exception e) {
                            LruCache cacheRef = GeocodeClient.cache;
                            Log.i("GMSClient", "result " + result);
                            Log.i("GMSClient", "Error getting pin " + e);
                            d6.d_2.p().a(e);
                        }
                    }
                    LruCache cacheRef = GeocodeClient.cache;
                    Log.i("GMSClient", "Got final results " + pinList);
                    // The cache keeps every converted pin, valid or not. Validity is checked only
                    // when pins are delivered.
                    finalResults2 = (List) GeocodeClient.cache.put(Cachekey, pinList);
                }
                if (finalResults2 == null) {
                    Log.i("GMSClient", "Gson resolved to null, " + bodyAsString);
                }
            } catch (Exception e) {
                d6.d_2.p().a(e);
                LruCache cacheRef = GeocodeClient.cache;
                Log.w("GMSClient", "Exception running gms " + e);
            }
            // Only pins whose isValid is true are passed on, so the list may be empty even when
            // results came back.
            if (this.onComplete != null) {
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
