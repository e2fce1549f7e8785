/*
 * Handles two clicks on the list fragment. Action 0 redraws the list and flips the isLoading flag;
 * any other action returns the motion layout to its start and takes focus away from the search
 * view.
 */
package app.photos;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchToggleClickListener implements View.OnClickListener {
    public final int action;
    public final ListFragment fragment;

    public SearchToggleClickListener(ListFragment listFragment, int i) {
        this.action = i;
        this.fragment = listFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ListFragment listFragment = this.fragment;
        switch (i) {
            case 0:
                w5.k_2.j(listFragment, "this$0");
                RecyclerView.Adapter adapter = ((RecyclerView) listFragment.getBinding().recyclerView).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Flip the current boolean value
                MutableLiveData loading = listFragment.isLoading;
                Object value = loading.getValue();
                // isLoading must already hold a value; a null would fail at the unboxing below.
                w5.k_2.g(value);
                loading.setValue(!(Boolean) value);
                return;
            default:
                w5.k_2.j(listFragment, "this$0");
                ((MotionLayout) listFragment.getBinding().motionLayout).setProgress(0.0f);
                ((SearchView) listFragment.getBinding().searchView).clearFocus();
                return;
        }
    }
}
