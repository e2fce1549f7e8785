/*
 * Shows one destination list in a RecyclerView and, outside home mode, a label counting how many
 * listed places the user has pinned. onCreate reads the list_type and home_mode arguments, gets a
 * PinListViewModel and starts the Firestore query for that type. onCreateView inflates the layout,
 * installs the adapter and observes the view model's pins through AdapterUpdateObserver. The
 * session's pin list is watched under a name built from the list type, and onDestroy builds that
 * name again to remove the listener, so both places must build it the same way.
 */
package app.pinlist;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.CallbackDispatcher;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;
import com.evrerio.evrerio.dataclasses.Pin;

import com.google.firebase.firestore.Query;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.ui.binding.ContainerBinding2;

import app.listeners.UserManager;

import app.sync.firestore.ObservableList;

import app.map.ActionDispatcher;
import app.map.SuccessDispatcher;

import adapters.FireBindingAdapter;
import com.google.firebase.firestore.FirebaseFirestore;

public final class PinListFragment extends Fragment {
    public static final int COMPANION_ID;
    /**
     * Non-null only between onCreateView and onDestroyView; code running outside that window
     * cannot use it.
     */
    public ContainerBinding2 binding;
    /**
     * Set in onCreate and never left null there, because a missing argument falls back to
     * MOST_VISITED.
     */
    public DestinationListType listType;
    public final String logTag = "SydeNia - PlaceholderFragment";
    public PinListViewModel pageViewModel;
    /**
     * Copied from the home_mode argument; when true, the count label is hidden and updatePinCount
     * does nothing.
     */
    public boolean some;

    static {
        COMPANION_ID = 0;
    }

    public PinListFragment() {
    }

    public void onCreate(Bundle bundle) {
        DestinationListType destinationListType;
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        String obj;
        // A missing bundle, a missing key or a value of another type all yield null here, and so
        // MOST_VISITED.
        Object serializable = arguments == null ? null : arguments.getSerializable("list_type");
        if (serializable instanceof DestinationListType) {
            destinationListType = (DestinationListType) serializable;
        } else {
            destinationListType = null;
        }
        if (destinationListType == null) {
            destinationListType = DestinationListType.MOST_VISITED;
        }
        this.listType = destinationListType;
        Bundle arguments2 = getArguments();
        this.some = arguments2 == null ? false : arguments2.getBoolean("home_mode");
        // Scoped to this fragment, so the same view model is returned for as long as the
        // fragment's ViewModelStore lives.
        PinListViewModel pinListViewModel = new ViewModelProvider(this).get(PinListViewModel.class);
        DestinationListType destinationListType2 = this.listType;
        if (destinationListType2 == null) {
            w5.k_2.P("listType");
            throw null;
        } else if (destinationListType2 == DestinationListType.CUSTOM) {
            pinListViewModel.pins.setValue(java.util.Collections.emptyList());
            this.pageViewModel = pinListViewModel;
        } else {
            Query collection = FirebaseFirestore.getInstance().collection("allDestinations");
            // Cases follow enum ordinal order, MOST_VISITED as 0 through WINTER as 6, so
            // reordering DestinationListType changes which query each list runs.
            switch (destinationListType2.ordinal()) {
                case 0:
                    collection = collection.orderBy("numUsers").limit(50L);
                    break;
                case 1:
                    // COUNTRIES queries a different collection and, unlike the two ranking lists,
                    // has no 50-document cap.
                    collection = FirebaseFirestore.getInstance().collection("allCountries2").orderBy("numUsers");
                    break;
                case 2:
                    collection = collection.orderBy("numWishlist").limit(50L);
                    break;
                case 3:
                    obj = "feat";
                    // The four featured lists filter allDestinations by one tag in the
                    // ptCategories array, with no ordering and no cap.
                    collection = collection.whereArrayContains("ptCategories", obj);
                    break;
                case 4:
                    obj = "feat-park";
                    collection = collection.whereArrayContains("ptCategories", obj);
                    break;
                case 5:
                    obj = "feat-summer";
                    collection = collection.whereArrayContains("ptCategories", obj);
                    break;
                case 6:
                    obj = "feat-winter";
                    collection = collection.whereArrayContains("ptCategories", obj);
                    break;
                default:
                    break;
            }
            Task task = collection.get();
            // Results arrive asynchronously at dispatchers built with the list type and view
            // model; failures are only logged under the list type's name through FailureHandler
            // mode 0.
            task.addOnSuccessListener(new SuccessDispatcher(new CallbackDispatcher(8, destinationListType2, pinListViewModel), 4))
                    .addOnFailureListener(new FailureHandler(destinationListType2, 0));
            this.pageViewModel = pinListViewModel;
        }
    }

    /**
     * Views are looked up by ID; if either the list or the label is absent, the method throws with
     * that ID's resource name instead of returning a view.
     */
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        w5.k_2.j(layoutInflater, "inflater");
        View view = layoutInflater.inflate(2131492953, viewGroup, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // Tracks which lookup is pending, first the list and then the label, so the error at the
        // end names the view that was missing.
        int missingId = 2131297059;
        RecyclerView list = (RecyclerView) id.g_2.h(view, 2131297059);
        if (list != null) {
            missingId = 2131297171;
            TextView label = (TextView) id.g_2.h(view, 2131297171);
            if (label != null) {
                ContainerBinding2 inflate = new ContainerBinding2(layout, layout, list, label, 1);
                this.binding = inflate;
                ConstraintLayout constraintRoot = inflate.getConstraintRoot();
                w5.k_2.i(constraintRoot, "binding.root");
                ContainerBinding2 containerBinding2 = this.binding;
                w5.k_2.g(containerBinding2);
                RecyclerView recyclerView = (RecyclerView) containerBinding2.viewB;
                recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
                ResultsAdapterLambda resultsAdapterLambda = new ResultsAdapterLambda(this, 0);
                ResultsAdapterLambda resultsAdapterLambda2 = new ResultsAdapterLambda(this, 1);
                ResultsAdapterLambda resultsAdapterLambda3 = new ResultsAdapterLambda(this, 2);
                ResultsAdapterLambda resultsAdapterLambda4 = new ResultsAdapterLambda(this, 3);
                ResultsAdapterLambda resultsAdapterLambda5 = new ResultsAdapterLambda(this, 4);
                ActionDispatcher actionDispatcher = new ActionDispatcher(5, this, recyclerView);
                // AdapterUpdateObserver feeds this adapter and skips its updates if the adapter is
                // ever replaced by another type.
                recyclerView.setAdapter(new FireBindingAdapter(resultsAdapterLambda, resultsAdapterLambda2, resultsAdapterLambda3, null, "SearchResultsAdapter", null, 0, true, false, false, false, null, resultsAdapterLambda4, resultsAdapterLambda5, actionDispatcher, "SearchResultsAdapter", 2225792));
                PinListViewModel pinListViewModel = this.pageViewModel;
                if (pinListViewModel == null) {
                    w5.k_2.P("pageViewModel");
                    throw null;
                }
                // LiveData delivers to the view lifecycle owner only while the view is at least
                // started, so binding is set whenever the observer runs.
                pinListViewModel.pins.observe(getViewLifecycleOwner(), new AdapterUpdateObserver(this));
                PTGlobal instance = PTGlobal.instance;
                if (instance != null) {
                    UserManager userManager = instance.session;
                    if (userManager != null) {
                        ObservableList pinManager = userManager.pinManager;
                        if (pinManager != null) {
                            StringBuilder sb = new StringBuilder("ListFragment");
                            DestinationListType destinationListType = this.listType;
                            if (destinationListType == null) {
                                w5.k_2.P("listType");
                                throw null;
                            }
                            // Registered under "ListFragment" plus the list type name, for example
                            // "ListFragmentPARKS"; two fragments of the same type use the same
                            // name.
                            pinManager.addListener(sb.append(destinationListType.name()).toString(), new ResultsAdapterLambda(this, 5));
                        }
                    }
                }
                // Home mode hides the count label; otherwise the label is shown and is filled when
                // AdapterUpdateObserver calls updatePinCount.
                if (this.some) {
                    ContainerBinding2 containerBinding23 = this.binding;
                    w5.k_2.g(containerBinding23);
                    containerBinding23.label.setVisibility(8);
                    updatePinCount();
                } else {
                    ContainerBinding2 containerBinding24 = this.binding;
                    w5.k_2.g(containerBinding24);
                    containerBinding24.label.setVisibility(0);
                }
                return constraintRoot;
            }
        }
        // Reached only when one of the lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Counts how many of the user's non-wishlist pins are in this list. For example, session pins
     * A, B and wishlisted C give IDs [A, B], and view-model pins [A, D, E] give [A, D, E]; only A
     * matches, so the label gets the arguments 1 and 3. A place ID repeated among the user's pins
     * is counted each time it matches.
     */
    public final void updatePinCount() {
        // Returns silently when some is true, or when the global instance, the session, the pin
        // manager, its items or the view model's pins are null.
        if (!this.some) {
            PTGlobal instance = PTGlobal.instance;
            if (instance != null) {
                UserManager userManager = instance.session;
                if (userManager != null) {
                    ObservableList pinManager = userManager.pinManager;
                    if (pinManager != null) {
                        Iterable list = pinManager.items;
                        if (list != null) {
                            Collection arrayList = new ArrayList();
                            for (Object next : list) {
                                if (!((Pin) next).getWishlist()) {
                                    arrayList.add(next);
                                }
                            }
                            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                            for (Object next : arrayList) {
                                arrayList2.add(((Pin) next).getPlaceID());
                            }
                            List list2 = arrayList2;
                            PinListViewModel pinListViewModel = this.pageViewModel;
                            if (pinListViewModel == null) {
                                w5.k_2.P("pageViewModel");
                                throw null;
                            }
                            Iterable<Pin> iterable = (List) pinListViewModel.pins.getValue();
                            if (iterable != null) {
                                ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
                                for (Pin placeID : iterable) {
                                    arrayList3.add(placeID.getPlaceID());
                                }
                                Log.i(this.logTag, "UPDATE STATS " + list2.size() + " " + arrayList3.size());
                                ArrayList arrayList4 = new ArrayList();
                                for (Object next : list2) {
                                    // contains on a list is a linear scan, so this loop is
                                    // proportional to the product of both list sizes.
                                    if (arrayList3.contains((String) next)) {
                                        arrayList4.add(next);
                                    }
                                }
                                ContainerBinding2 containerBinding2 = this.binding;
                                w5.k_2.g(containerBinding2);
                                containerBinding2.label.setText(getString(R.string.list_n_of_m, new Object[]{arrayList4.size(), arrayList3.size()}));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same name as the addListener call in onCreateView, so the session pin listener is
     * removed when the fragment itself is destroyed, not just its view.
     */
    public void onDestroy() {
        super.onDestroy();
        PTGlobal instance = PTGlobal.instance;
        if (instance != null) {
            UserManager userManager = instance.session;
            if (userManager != null) {
                ObservableList pinManager = userManager.pinManager;
                if (pinManager != null) {
                    StringBuilder sb = new StringBuilder("ListFragment");
                    DestinationListType destinationListType = this.listType;
                    if (destinationListType == null) {
                        w5.k_2.P("listType");
                        throw null;
                    }
                    String name = sb.append(destinationListType.name()).toString();
                    w5.k_2.j(name, "name");
                    Log.i(pinManager.getTag(), "Removing all listener ".concat(name));
                    pinManager.removeListener(name);
                }
            }
        }
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that the fragment no longer holds the destroyed view hierarchy.
        this.binding = null;
    }
}
