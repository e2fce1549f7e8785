/*
 * Shows a ListFragment in TripSelect mode inside the layout's container. The fragment is added
 * only on a fresh start, because after recreation the FragmentManager restores the earlier
 * fragment and adding again would stack a duplicate.
 */
package com.evrerio.evrerio.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import base.BaseActivity;

import com.evrerio.evrerio.R;

import factories.ListFragmentFactory;

import app.photos.ListFragment;
import app.photos.SelectionMode;

public final class AddTripFromListActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View inflate = getLayoutInflater().inflate(R.layout.activity_addtripfromlist, null, false);
        // The cast below needs the layout's root to be a FrameLayout.
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        setContentView((FrameLayout) inflate);

        int i = ListFragment.INITIAL_STATE;
        if (savedInstanceState != null) {
            // Recreation case: the fragment restored from saved state is kept.
            return;
        }
        ListFragment newInstance = ListFragmentFactory.newInstance(null, SelectionMode.TripSelect, false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, newInstance, null);
        transaction.commit();
    }
}
