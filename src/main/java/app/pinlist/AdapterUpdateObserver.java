/*
 * Pushes each new pin list from the view model into the fragment's RecyclerView adapter and then
 * refreshes the pin-count label. PinListFragment registers it on its view model's pins LiveData,
 * and each onChanged call reads the fragment's current binding to reach the adapter.
 */
package app.pinlist;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.FireBindingAdapter;
import app.ui.binding.ContainerBinding2;

public final class AdapterUpdateObserver implements Observer {
    public final PinListFragment fragment;

    public AdapterUpdateObserver(PinListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        List list = (List) obj;
        PinListFragment fragment = this.fragment;
        w5.k_2.j(fragment, "this$0");
        ContainerBinding2 binding = fragment.binding;
        w5.k_2.g(binding);
        RecyclerView.Adapter adapter = ((RecyclerView) binding.viewB).getAdapter();
        FireBindingAdapter fireBindingAdapter;
        if (adapter instanceof FireBindingAdapter) {
            fireBindingAdapter = (FireBindingAdapter) adapter;
        } else {
            fireBindingAdapter = null;
        }
        // If the adapter is not a FireBindingAdapter, or there is none, both the item update and
        // the count refresh are skipped.
        if (fireBindingAdapter != null) {
            w5.k_2.i(list, "it");
            fireBindingAdapter.setItems(list);
            fragment.updatePinCount();
        }
    }
}
