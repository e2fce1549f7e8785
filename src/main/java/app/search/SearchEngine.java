/*
 * Filters search results and delivers them to a single SearchListener, and starts reverse
 * geocoding for a coordinate. filterAndDeliver removes duplicate and invalid pins and orders the
 * rest. It keeps at most ten and passes them on with the cached flag and the source. cancel only
 * sets a flag that filterAndDeliver checks at delivery, and searchByLatLng clears that flag when
 * it starts.
 */
package app.search;

import android.util.Log;
import android.util.LruCache;

import com.google.android.gms.maps.model.LatLng;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.callbacks.CallbackAdapter;
import app.callbacks.SearchFunctions;
import sorting.PinComparator;

public final class SearchEngine {
    public SearchListener listener;
    public boolean canceled;
    public String lastQuery = "";
    /**
     * Four stages in order, CacheStep, FirestoreStep, GeocodingStep and MuniStep, each with its
     * delay function and a dispatcher numbered 0 to 3; FirestoreStep alone has continueAfterSkip
     * false.
     */
    public final List<SearchStep> steps = w5.k_2.D(new SearchStep[]{
            new SearchStep("CacheStep", SearchFunctions.ZERO_DELAY, new SearchQueryDispatcher(0), true),
            new SearchStep("FirestoreStep", SearchFunctions.SHORT_DELAY, new SearchQueryDispatcher(1), false),
            new SearchStep("GeocodingStep", SearchFunctions.TERM_DELAY, new SearchQueryDispatcher(2), true),
            new SearchStep("MuniStep", SearchFunctions.TYPE_DELAY, new SearchQueryDispatcher(3), true)});
    public static final List excludedTypes;
    /**
     * Google place types of a local business (an establishment rather than an area); a result with
     * one of them needs no municipality search.
     */
    public static final List GOOGLE_LOCAL_BUSINESS_TYPES = w5.k_2.D(new String[]{"establishment", "point_of_interest", "store", "food", "restaurant", "cafe", "bar", "lodging"});
    public final static SearchComponent defaultRunner;
    public static final SearchEngine INSTANCE;

    public final void cancel() {
        Log.i("SearchEngine", "canceling all queries");
        this.canceled = true;
    }

    public final void searchByLatLng(LatLng p0) {
        w5.k_2.j(p0, "p0");
        this.canceled = false;
        Log.i("SearchEngine", "running latlng query " + p0);
        LruCache cache = GeocodeClient.cache;
        // Builds 'lat,lng' from the two doubles, e.g. '48.8584,2.2945', which geocode sends as the
        // latlng parameter.
        StringBuilder coords = new StringBuilder();
        double coordinate = p0.latitude;
        coords.append(coordinate);
        coords.append(',');
        coordinate = p0.longitude;
        coords.append(coordinate);
        GeocodeClient.geocode(coords.toString(), SearchMode.COORDS, PinType.PIN, null, new CallbackAdapter(this,  11), 16);
    }

    public final void filterAndDeliver(List results, boolean cached, SearchSource source) {
        // Keeps the first pin of each group that sameSearchResultAs matches, in input order: [A,
        // B, A2] with A2 matching A gives [A, B].
        ArrayList distinctPins = new ArrayList();
        for (Object element : results) {
            Pin pin = (Pin) element;
            boolean isNew = true;
            for (Object existing : distinctPins) {
                if (((Pin) existing).sameSearchResultAs(pin)) {
                    isNew = false;
                }
            }
            if (isNew) {
                distinctPins.add(pin);
            }
        }

        ArrayList validPins = new ArrayList();
        for (Object element : distinctPins) {
            Pin p = (Pin) element;
            Log.i("SearchEngine", "Filter " + p.getAllTypes() + ' ' + p.getValidResult() + ' ' + p);
            if (p.getValidResult()) {
                validPins.add(element);
            }
        }

        // Sorted, then reversed into descending order.
        Collection sorted = CollectionsKt.sortedWith(validPins, new PinComparator(14));
        List finalResults;
        // Zero or one pin is just copied; longer lists are copied into a mutable list, so the
        // reverse leaves the sorted result untouched.
        if (sorted.size() <= 1) {
            finalResults = CollectionsKt.toList(sorted);
        } else {
            finalResults = CollectionsKt.toMutableList(sorted);
            Collections.reverse(finalResults);
        }

        // Because the list was reversed, these ten are the last ten in PinComparator order.
        if (finalResults.size() > 10) {
            finalResults = CollectionsKt.take(finalResults, 10);
        }

        // Checked only after all the filtering, so a canceled search still does the work but
        // delivers nothing; with no listener set, the results are dropped as well.
        if (this.canceled) {
            Log.i("SearchEngine", "Was Canceled!!!");
        } else {
            Log.i("SearchEngine", "Sending to listener " + finalResults);
            SearchListener current = this.listener;
            if (current != null) {
                current.onResults(finalResults, cached, source);
            }
        }
    }

    static {
        defaultRunner = new SearchComponent();
        // INSTANCE is created after GOOGLE_LOCAL_BUSINESS_TYPES is set but before excludedTypes
        // is, so building it must not read excludedTypes.
        INSTANCE = new SearchEngine();
        excludedTypes = w5.k_2.D(new String[]{"natural_feature", "locality", "sublocality", "country", "park", "political", "neighborhood", "administrative_area_level_1", "administrative_area_level_2"});
    }
}
