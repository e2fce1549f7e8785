/*
 * Shows a horizontal strip of one pin's photos read from Firestore at storage/{userId}/{pinId},
 * with header texts and an image view that change depending on whether the signed-in user is the
 * one whose id is in userId. onCreateView inflates the layout into a ContainerBinding, and
 * onViewCreated attaches click listeners to two of its image views. updateContent needs that
 * binding to exist, so it must run after the view is created; it then sets the header and builds a
 * fresh QueryList and FireBindingAdapter for the list. Callers set userId and pinId before calling
 * it, since either being null stops it before the list is built.
 */
package com.evrerio.evrerio.activities.PinBottomSheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FireBindingAdapter;

import app.photos.PhotoBindingAction;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.PinPicture;

import app.ui.binding.ContainerBinding;

import app.evrerio.lambdas.PinSearchFunction;

import app.callbacks.MultiActionCallback;

import id.g_2;

import app.listeners.UserManager;

import app.pin.listeners.PinPhotosClickListener;

import com.google.firebase.firestore.FirebaseFirestore;

import app.sync.firestore.QueryList;

import app.maps.k_2;

public final class PinPhotosFragment extends Fragment {
    public final String tag = "PinPhotosFragment";
    public String userId;
    public String pinId;
    public ContainerBinding binding;
    public QueryList photoManager;

    public final void updateContent() {

        ContainerBinding binding = this.binding;
        if (binding == null) {
            k_2.P("binding");
            throw null;
        }
        ((TextView) binding.secondView).setText(getString(isNotOwner() ? 2131886521 : 2131886519));
        ContainerBinding binding2 = this.binding;
        if (binding2 == null) {
            k_2.P("binding");
            throw null;
        }
        ((ImageView) binding2.tagObject).setVisibility(isNotOwner() ? 8 : 0);
        ContainerBinding binding3 = this.binding;
        if (binding3 == null) {
            k_2.P("binding");
            throw null;
        }
        ((TextView) binding3.firstView).setText(getString(isNotOwner() ? 2131886520 : 2131886518));

        // The header is updated even when an id is missing; in that case the method returns here
        // and whatever adapter the list already had stays in place.
        String str = this.userId;
        if (str == null) {
            return;
        }
        String str2 = this.pinId;
        if (str2 == null) {
            return;
        }

        // Photos are stored under storage/{userId}/{pinId}
        QueryList queryList = new QueryList(PinPicture.class, FirebaseFirestore.getInstance().collection("storage")
                .document(str).collection(str2), null, "PhotosManagerPreview", true, null, 36);
        // Each call replaces photoManager with a new QueryList; the previous one is only dropped
        // from this field, not closed here.
        this.photoManager = queryList;
        MultiActionCallback multiActionCallback = new MultiActionCallback(this, str, str2, 4);

        ContainerBinding binding4 = this.binding;
        if (binding4 == null) {
            k_2.P("binding");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) binding4.groupView;
        requireContext();
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps items in normal, not
        // reversed, order.
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));

        PhotoBindingAction photoBindingAction = new PhotoBindingAction(str, str2, this, 1);
        PinSearchFunction pinSearchFunction2 = PinSearchFunction.viewHolderFactoryTwenty;
        PinSearchFunction pinSearchFunction3 = PinSearchFunction.viewHolderFactoryTwentyOne;
        // The adapter takes its items from the queryList built above and is given both callback
        // objects, which were created with the same userId and pinId.
        recyclerView.setAdapter(new FireBindingAdapter(pinSearchFunction2, pinSearchFunction3, null, queryList, "PhotoPreviewAdapter", null, 0, true, false, false, false, null, null, multiActionCallback, photoBindingAction, null, 3407564));
    }

    // True when the photos shown belong to someone other than the signed-in user
    public final boolean isNotOwner() {
        // With no global instance or no session, the compared session id is null, and that null
        // goes into the same comparison.
        String str = this.userId;
        PTGlobal pTGlobal = PTGlobal.instance;


        String instance;
        if (pTGlobal != null) {
            UserManager session = pTGlobal.session;
            if (session != null) {
                instance = session.userId;
            } else {
                instance = null;
            }
        } else {
            instance = null;
        }
        return !k_2.b(str, instance);
    }

    public static final int defaultIndex = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        k_2.j(layoutInflater, "inflater");
        // Inflated with no parent and not attached; the returned root is handed back to the
        // fragment framework below.
        View inflate = layoutInflater.inflate( 2131492954, null, false);
        // i always holds the id being looked up, so if a lookup returns null the exception at the
        // end names that view.
        int i = 2131296338;
        ImageView imageView = (ImageView) g_2.h( inflate, 2131296338);
        if (imageView != null) {
            i = 2131296984;
            RecyclerView recyclerView = (RecyclerView) g_2.h( inflate, 2131296984);
            if (recyclerView != null) {
                i = 2131296985;
                TextView textView = (TextView) g_2.h( inflate, 2131296985);
                if (textView != null) {
                    i = 2131296986;
                    TextView textView2 = (TextView) g_2.h( inflate, 2131296986);
                    if (textView2 != null) {
                        i = 2131297354;
                        ImageView imageView2 = (ImageView) g_2.h( inflate, 2131297354);
                        if (imageView2 != null) {
                            // The binding is built only after all five views were found; until
                            // then updateContent and onViewCreated cannot use it.
                            this.binding = new ContainerBinding((FrameLayout) inflate, imageView, recyclerView, textView, textView2, imageView2, 1);
                            return (FrameLayout) inflate;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        k_2.j(view, "view");
        ContainerBinding binding = this.binding;
        if (binding == null) {
            k_2.P("binding");
            throw null;
        }
        ((ImageView) binding.thirdView).setOnClickListener(new PinPhotosClickListener(this, 0));

        ContainerBinding binding2 = this.binding;
        if (binding2 == null) {
            k_2.P("binding");
            throw null;
        }
        ((ImageView) binding2.tagObject).setOnClickListener((View.OnClickListener)(new PinPhotosClickListener(this, 1)));
    }
}
