/*
 * Extends the Maps SupportMapFragment by laying a transparent MapTouchLayout over the map view it
 * creates. The overlay matches the parent's width and height.
 */
package com.evrerio.evrerio.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.photos.MapTouchLayout;

public final class WorkaroundMapFragment extends SupportMapFragment {
    public Function0<Unit> touchListener;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup group, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, group, bundle);
        // Without a context, no overlay is added and the map view is returned unchanged.
        if (this.getContext() == null) {
            return view;
        }
        Context context = this.requireContext();
        View touchLayout = new MapTouchLayout(this, context);
        touchLayout.setBackgroundColor(this.getResources().getColor(android.R.color.transparent, null));
        ((ViewGroup) view).addView(touchLayout, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }
}
