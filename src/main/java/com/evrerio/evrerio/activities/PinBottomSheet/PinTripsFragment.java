/*
 * Shows a horizontal list of visits to one pin, taken from the owner's VisitManager through a
 * DataManager keyed by the pin id. onCreateView inflates the layout into a ContainerBinding2, and
 * every later view access goes through getBinding, which throws if that has not happened yet.
 * updateContent does nothing until both owner and pinId are set; it then sets the label and the
 * image view by ownership and attaches a new FireBindingAdapter. isNotOwner compares the owner's
 * user id with the signed-in session's.
 */
package com.evrerio.evrerio.activities.PinBottomSheet;

import adapters.FireBindingAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.CallbackDispatcher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import databinding.VisitItemBinding;
import kotlin.jvm.functions.Function1;

import app.handlers.ViewClickListener;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.Visit;

import app.ui.binding.ContainerBinding2;

import app.callbacks.CallbackAdapter;

import id.g_2;

import app.map.StateChangeHandler;

import app.listeners.UserManager;
import app.listeners.VisitManager;

import app.sync.firestore.DataManager;

import app.maps.k_2;

public final class PinTripsFragment extends BaseFragment {
    public String pinId;
    public ContainerBinding2 binding;
    public UserManager owner;


    public final void updateContent() {

        // Both fields must be set before the view is touched; otherwise the call is a no-op and
        // can be repeated later.
        if(this.owner == null || this.pinId == null) return;

        ContainerBinding2 binding = getBinding();
        // getBinding throws if the view was never created, so this method must run after
        // onCreateView.
        binding.label.setText(this.getString(isNotOwner() ? 2131886668 : 2131886718));
        ImageView viewA = (ImageView) getBinding().viewA;
        // View.GONE (8) for visitors, View.VISIBLE (0) for the owner.
        viewA.setVisibility(isNotOwner() ? 8 : 0);
        UserManager userManager = this.owner;
        if(userManager == null){return;}
        VisitManager visitManager = userManager.visitManager;
        if(visitManager == null){return;}

        // The source key joins "visits" and the pin id with no separator, so pinId "abc" gives
        // "visitsabc".
        DataManager dataManager = new DataManager(Visit.class, visitManager, "visits" + this.pinId, new CallbackAdapter(this, 5));
        RecyclerView recyclerView = (RecyclerView) getBinding().viewB;
        this.requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));

        // Each row is inflated into its parent without being attached; the RecyclerView attaches
        // it itself.
        Function1<ViewGroup, VisitItemBinding> viewHolderFactory = parent -> VisitItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(7, dataManager, this);
        StateChangeHandler stateChangeHandler = new StateChangeHandler(this, 5);
        String str = "VisitAdapter" + this.pinId;
        // The adapter name is "VisitAdapter" plus the pin id, for example "VisitAdapterabc", and
        // is passed in two positions.
        recyclerView.setAdapter(new FireBindingAdapter(viewHolderFactory, null, null, dataManager, str, null, 0, false, true, true, false, callbackDispatcher, null, null, stateChangeHandler, "VisitAdapter" + this.pinId, 2549710));
    }

    public static final int defaultIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        k_2.j(layoutInflater, "inflater");
        // Inflates through the fragment's own getLayoutInflater, not the layoutInflater argument,
        // which is only null-checked above.
        View inflate = this.getLayoutInflater().inflate( 2131492957, null, false);
        int i = 2131296343;
        ImageView imageView = (ImageView) g_2.h( inflate, 2131296343);
        if (imageView != null) {
            i = 2131297293;
            RecyclerView recyclerView = (RecyclerView) g_2.h( inflate, 2131297293);
            if (recyclerView != null) {
                i = 2131297368;
                TextView textView = (TextView) g_2.h( inflate, 2131297368);
                if (textView != null) {
                    this.binding = new ContainerBinding2((FrameLayout) inflate, imageView, recyclerView, textView, 2);
                    // The binding's container is the same FrameLayout as inflate, so this returns
                    // the inflated root.
                    return (FrameLayout) getBinding().container;
                }
            }
        }
        // Reached when any lookup returned null; i names the view that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        k_2.j(view, "view");
        ((ImageView) this.getBinding().viewA).setOnClickListener((View.OnClickListener)(new ViewClickListener(this, 6)));
    }


    /**
     * Single null check for the binding field; every other access in this class goes through here.
     */
    public final ContainerBinding2 getBinding() {
        ContainerBinding2 viewBinding = this.binding;
        if (viewBinding == null) {
            k_2.P("binding");
            throw null;
        }
        return viewBinding;
    }

    // True when the trips shown belong to someone other than the signed-in user
    public final boolean isNotOwner() {
        UserManager userManager = this.owner;
        String str = null;
        // A null owner gives a null id here, and no session gives a null str below; both then go
        // into the same comparison.
        String userId = userManager != null ? userManager.userId : null;
        PTGlobal pTGlobal = PTGlobal.instance;


        if (pTGlobal != null) {
            UserManager session = pTGlobal.session;
            if (session != null) {
                str = session.userId;
            }
        }
        return !k_2.b(userId, str);
    }

}
