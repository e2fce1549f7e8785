/*
 * Routes search results into the SydeNia3 activity: it logs them, posts ActivityTask 3 to the UI
 * thread when there is something to show or showing is forced, then hands the list to
 * listFragment.
 */
package app.sydenia.view;

import android.util.Log;

import com.evrerio.evrerio.activities.sydenia.SydeNia3;

import java.util.List;

import app.search.SearchListener;
import app.search.SearchSource;
import app.tasks.ActivityTask;

import app.maps.k_2;

public final class SearchResultsHandler implements SearchListener {

    public final SydeNia3 activity;

    public SearchResultsHandler(SydeNia3 sydeNia3) {
        this.activity = sydeNia3;
    }

    @Override
    public final void onResults(List places, boolean z, SearchSource searchSource) {
        SydeNia3 sydeNia3 = this.activity;
        String str = "OnSearchEngineResults " + places;
        String str2 = sydeNia3.tag;
        Log.i(str2, str);
        // Example: an empty list with z false skips the task, but the empty list still reaches the
        // fragment below.
        if (!places.isEmpty() || z) {
            sydeNia3.runOnUiThread(new ActivityTask(sydeNia3, 3));
        }
        SearchListFragment resultsFragment = sydeNia3.listFragment;
        if (resultsFragment != null) {
            resultsFragment.showResults(places);
        } else {
            k_2.P("listFragment");
            throw null;
        }
    }
}
