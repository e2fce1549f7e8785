/*
 * A coroutine body that reapplies the fragment's search to both data managers. When the sub list
 * ends up empty, it picks a message for the adapter's shared title text and redraws the list.
 * create and invoke make a fresh copy bound to the same fragment for each run, and invokeSuspend
 * does all the work without suspending.
 */
package app.photos;

import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.R;

import java.util.LinkedHashSet;

import app.sync.firestore.DataManager;
import app.ui.bind.NestedPinAdapter;

/**
 * Filters both managers by the current query, then sets the empty-list title when the submanager has
 * no items.
 */
public final class SearchEmptyTextUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * The fragment whose managers, query, selectedIndex and binding are read. Every copy made by
     * create shares it.
     */
    public final ListFragment fragment;

    public SearchEmptyTextUpdater(ListFragment listFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = listFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new SearchEmptyTextUpdater(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SearchEmptyTextUpdater) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the result is rethrown before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        ListFragment listFragment = this.fragment;
        // submanager and manager must both be set before this runs. The submanager is filtered by
        // name and segment, and the manager keeps the pins that go with a shown sub item.
        PinListCallbacks pinListCallbacks = new PinListCallbacks(listFragment, 1);
        DataManager dataManager = listFragment.subPinManager;
        if (dataManager != null) {
            // The sub list is refreshed first, with callbacks of kind 1; the main list follows
            // with kind 0.
            dataManager.refresh(pinListCallbacks);
            DataManager dataManager2 = this.fragment.pinManager;
            if (dataManager2 != null) {
                dataManager2.refresh(new PinListCallbacks(this.fragment, 0));
                ListFragment listFragment2 = this.fragment;
                DataManager baseDataManager = listFragment2.subPinManager;
                // The field is read again after both refreshes, so it is checked again here.
                if (baseDataManager == null) {
                    w5.k_2.P("submanager");
                    throw null;
                }
                // Pick the empty-list message depending on the current search state
                if (baseDataManager.items.isEmpty()) {
                    // A non-empty query with selectedIndex 2 gets the trip message. For example,
                    // the query rome with selectedIndex 2 fills empty_trip_pin_result_text with
                    // rome.
                    if (!w5.k_2.b(listFragment2.searchQuery, "") && listFragment2.selectedIndex == 2) {
                        LinkedHashSet linkedHashSet = NestedPinAdapter.expandedPins;
                        String string = listFragment2.getString(R.string.empty_trip_pin_result_text, listFragment2.searchQuery);
                        w5.k_2.i(string, "getString(R.string.empty…esult_text, currentQuery)");
                        // titleText is static on NestedPinAdapter, so the message is shared by
                        // every adapter instance.
                        NestedPinAdapter.titleText = string;
                    } else if (w5.k_2.b(listFragment2.searchQuery, "")) {
                        listFragment2.isViewingOtherUser();
                        LinkedHashSet linkedHashSet2 = NestedPinAdapter.expandedPins;
                        String string2 = listFragment2.getString(R.string.empty_their_pin_no_search_text);
                        w5.k_2.i(string2, "getString(R.string.empty_their_pin_no_search_text)");
                        NestedPinAdapter.titleText = string2;
                    } else {
                        LinkedHashSet linkedHashSet3 = NestedPinAdapter.expandedPins;
                        String string3 = listFragment2.getString(R.string.empty_pin_result_text, listFragment2.searchQuery);
                        w5.k_2.i(string3, "getString(R.string.empty…esult_text, currentQuery)");
                        NestedPinAdapter.titleText = string3;
                    }
                    // The redraw happens only when the sub list is empty. A non-empty result
                    // leaves titleText as it was.
                    RecyclerView.Adapter adapter = ((RecyclerView) listFragment2.getBinding().recyclerView).getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            w5.k_2.P("manager");
            throw null;
        }
        w5.k_2.P("submanager");
        throw null;
    }
}
