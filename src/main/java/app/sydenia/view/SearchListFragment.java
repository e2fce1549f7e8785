/*
 * Shows search results in a RecyclerView and keeps the latest list across view recreation. Results
 * arrive through onResults or directly through showResults, and either way the list is stored and
 * a ResultsUpdateCoroutine is launched once the fragment is started. onViewCreated builds the
 * adapter from AdapterLambda controllers and an ActionDispatcher. onResume replays the stored list
 * and registers a listener on the session's pinManager, which onDestroy removes by the same key.
 * homeMode, read from the arguments, is consulted by the pin click handler.
 */
package app.sydenia.view;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.imagepipeline.nativecode.b_2;
import com.evrerio.evrerio.PTGlobal;

import adapters.FireBindingAdapter;
import app.map.ActionDispatcher;
import app.listeners.UserManager;
import app.search.SearchListener;
import app.search.SearchSource;
import app.sync.firestore.ObservableList;
import app.ui.binding.ConstraintHolderBinding;
import app.ui.util.TouchHandler;

import id.g_2;

import java.util.List;

import app.maps.k_2;

public final class SearchListFragment extends Fragment implements SearchListener {
    public static final int defaultMode = 0;
    public ConstraintHolderBinding binding;

    public final String tag = "A - SearchListFragment";
    public boolean homeMode;

    /**
     * Starts as an empty list, so a resume before any search has something to show; each
     * showResults call replaces it whole.
     */
    public List results;

    public SearchListFragment() {
        this.results = java.util.Collections.emptyList();
    }

    @Override
    public final void onResults(List results, boolean forceShow, SearchSource searchSource) {
        // forceShow and searchSource are ignored here; every delivery, empty or not, replaces the
        // shown list.
        showResults(results);
    }

    public final void showResults(List results) {
        k_2.j(results, "results");
        String str = "SET RESULTS " + results;
        Log.i(this.tag, str);
        // Stored before the launch so onResume can replay the same list after the view is rebuilt.
        this.results = results;
        b_2.F(this).launchWhenStarted(new ResultsUpdateCoroutine(this, results));
    }

    @Override
    public final void onAttach(Context context) {
        k_2.j(context, "context");
        super.onAttach(context);
        Log.i(this.tag, "Attach");
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean z;
        // Bundle.getBoolean returns false for a missing key, so homeMode is false without
        // arguments or without home_mode.
        Bundle arguments = getArguments();
        if (arguments != null) {
            z = arguments.getBoolean("home_mode");
        } else {
            z = false;
        }
        this.homeMode = z;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        k_2.j(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        Log.i(this.tag, "View Creating");
        // inflate the list layout and look up its RecyclerView
        View inflate = inflater.inflate(2131492958, null, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        RecyclerView recyclerView = (RecyclerView) g_2.h(inflate, 2131297094);
        // A missing RecyclerView fails at once with a NullPointerException naming the resource
        // instead of returning a partial view.
        if (recyclerView != null) {
            this.binding = new ConstraintHolderBinding((ConstraintLayout) inflate, recyclerView, 0);
            return constraintLayout;
        }
        String resourceName = inflate.getResources().getResourceName(2131297094);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding once the view is gone stops the fragment, which can outlive its
        // view, from holding old views.
        this.binding = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.i(this.tag, "Destroy");
        PTGlobal instance = PTGlobal.instance;
        if (instance != null) {
            UserManager session = instance.session;
            if (session != null) {
                ObservableList pinManager = session.pinManager;
                if (pinManager != null) {
                    String str = "Removing all listener searchListFragment";
                    String str2 = pinManager.tag;
                    Log.i(str2, str);
                    // Removes by the same key string that onResume registers under, so the two
                    // strings must stay equal.
                    pinManager.listeners2.remove("searchListFragment");
                }
            }
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        Log.i("TAG", "Detach");
    }

    @Override
    public final void onResume() {
        // Replays the stored results on every resume, before the superclass call and the listener
        // registration.
        showResults(this.results);
        super.onResume();
        Log.i(this.tag, "Resume");
        PTGlobal instance = PTGlobal.instance;
        PTGlobal instance2 = PTGlobal.instance;
        if (instance2 != null) {
            UserManager session = instance2.session;
            if (session != null) {
                ObservableList pinManager = session.pinManager;
                if (pinManager != null) {
                    // Registered on each resume under the fixed key searchListFragment; only
                    // onDestroy removes it.
                    pinManager.addListener("searchListFragment", new AdapterLambda(this, 0));
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        k_2.j(view, "view");
        Log.i(this.tag, "View Created");
        ConstraintHolderBinding binding = this.binding;
        k_2.g(binding);
        RecyclerView recyclerView = (RecyclerView) binding.divider;
        requireContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        AdapterLambda controller = new AdapterLambda(this, 1);
        AdapterLambda controller2 = new AdapterLambda(this, 2);
        AdapterLambda controller3 = new AdapterLambda(this, 3);
        AdapterLambda controller4 = new AdapterLambda(this, 4);
        // The adapter gets AdapterLambda variants 1 to 4, with variant 0 kept for the pinManager
        // listener in onResume, plus an ActionDispatcher of kind 4 bound to this fragment and
        // list.
        ActionDispatcher viewCallback = new ActionDispatcher(4, this, recyclerView);
        FireBindingAdapter appEntryAdapter = new FireBindingAdapter(controller, null, null, null, "SearchResultsAdapter", null, 0, false,
                false, false, false, controller2, controller3, controller4, viewCallback, "SearchResultsAdapter", 2162590);

        recyclerView.setAdapter(appEntryAdapter);
        ConstraintHolderBinding binding2 = this.binding;
        k_2.g(binding2);
        RecyclerView recyclerView2 = (RecyclerView) binding2.divider;
        TouchHandler touchCallback = new TouchHandler(this, 1);
        recyclerView2.setOnTouchListener(touchCallback);
    }

    @Override
    public final String toString() {
        return this.tag;
    }

}
