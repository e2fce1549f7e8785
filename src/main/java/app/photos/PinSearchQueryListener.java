/*
 * Runs a pin search when text is submitted in SydeNiaActivity's search view; typing alone does
 * nothing. A submit equal to the current headerText shows an error toast, and a true checkPaywall
 * stops the search silently. Otherwise an analytics event is logged, headerText becomes the query,
 * a progress bar is shown, and SearchManager starts a search whose outcomes go to two
 * PinResultListener instances. Place searches pass the parent pin's ISO code, viewport and place
 * ID; other pin types pass none of these.
 */
package app.photos;

import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.SearchView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.activities.SydeNiaActivity;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;
import com.evrerio.evrerio.dataclasses.Viewport;

import analytics.AnalyticsHolder;
import app.map.SearchManager;
import app.task.SearchTask;
import app.ui.binding.PagerBinding;

public final class PinSearchQueryListener implements SearchView.OnQueryTextListener {
    public final SydeNiaActivity activity;

    @Override // android.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextChange(String str) {
        // Returning true marks each text change as handled without searching.
        return true;
    }

    public PinSearchQueryListener(SydeNiaActivity sydeNiaActivity) {
        this.activity = sydeNiaActivity;
    }

    @Override // android.widget.SearchView.OnQueryTextListener
    public final boolean onQueryTextSubmit(String str) {
        w5.k_2.j(str, "query");
        SydeNiaActivity sydeNiaActivity = this.activity;
        sydeNiaActivity.getClass();
        // Submitting the query already shown is refused, so the same search is not sent twice in a
        // row.
        if (w5.k_2.b(str, sydeNiaActivity.headerText)) {
            Toast.makeText(sydeNiaActivity, sydeNiaActivity.getString(R.string.search_error), 0).show();
        } else if (!sydeNiaActivity.checkPaywall()) {
            // The shared analytics handle is set only once, but the event below fetches its own
            // instance.
            if (AnalyticsHolder.analytics == null) {
                AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(sydeNiaActivity);
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(sydeNiaActivity);
            w5.k_2.i(firebaseAnalytics, "getInstance(context)");
            // The event name works out to Search_Text_Search.
            String eventName = "Search_".concat("Text_Search");
            firebaseAnalytics.logEvent(eventName, new Bundle());
            // headerText is updated before the search starts. A quick second submit of the same
            // text is therefore refused even while this search is still running.
            sydeNiaActivity.headerText = str;
            PagerBinding pagerBinding = sydeNiaActivity.binding;
            if (pagerBinding != null) {
                ((ProgressBar) pagerBinding.pagerView).setVisibility(0);
                PagerBinding pagerBinding2 = sydeNiaActivity.binding;
                if (pagerBinding2 != null) {
                    ((ProgressBar) pagerBinding2.pagerView).setClickable(true);
                    PinType pinType = sydeNiaActivity.managerType;
                    // managerType, and for place searches parent, must be set before a submit;
                    // otherwise this path throws.
                    if (pinType == null) {
                        w5.k_2.P("managerType");
                        throw null;
                    }
                    SearchTask searchTask;
                    // Place searches are restricted to the parent pin's country and viewport
                    if (pinType == PinType.PLACE) {
                        FirebaseFirestore firestore = SearchManager.db;
                        Context applicationContext = sydeNiaActivity.getApplicationContext();
                        w5.k_2.i(applicationContext, "applicationContext");
                        Pin parent = sydeNiaActivity.parent;
                        if (parent == null) {
                            w5.k_2.P("parent");
                            throw null;
                        }
                        String iso = parent.getIso();
                        Pin parent2 = sydeNiaActivity.parent;
                        if (parent2 == null) {
                            w5.k_2.P("parent");
                            throw null;
                        }
                        Viewport viewport = parent2.getViewport();
                        Pin parent3 = sydeNiaActivity.parent;
                        if (parent3 == null) {
                            w5.k_2.P("parent");
                            throw null;
                        }
                        searchTask = SearchManager.search(str, applicationContext, iso, viewport, parent3.getPlaceID());
                    } else {
                        FirebaseFirestore firestore = SearchManager.db;
                        Context applicationContext = sydeNiaActivity.getApplicationContext();
                        w5.k_2.i(applicationContext, "applicationContext");
                        // Without a region, country or place ID, the search is not limited to any
                        // parent pin.
                        searchTask = SearchManager.search(str, applicationContext, null, null, null);
                    }
                    // Outcomes go to PinResultListener kinds 4 and 5.
                    searchTask.addListeners(new PinResultListener(sydeNiaActivity, 4), new PinResultListener(sydeNiaActivity, 5));
                } else {
                    w5.k_2.P("binding");
                    throw null;
                }
            } else {
                w5.k_2.P("binding");
                throw null;
            }
            PagerBinding pagerBinding3 = sydeNiaActivity.binding;
            if (pagerBinding3 != null) {
                ((SearchView) pagerBinding3.titleView).clearFocus();
                return true;
            }
            w5.k_2.P("binding");
            throw null;
        }
        return true;
    }
}
