/*
 * Back presses on the SydeNia3 activity go through this callback, which checks the fragment tagged
 * "searchListFragment" before deciding whether to finish the activity.
 */
package com.evrerio.evrerio.activities.sydenia;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Back on the add-pin screen: a visible search list is hidden first; otherwise the screen closes.
 */
public final class SearchBackCallback extends OnBackPressedCallback {
    public final SydeNia3 activity;

    public SearchBackCallback(SydeNia3 activity) {
        // Created enabled, so it takes every back press while it is registered.
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment list = fragmentManager.findFragmentByTag("searchListFragment");
        if (list != null && !list.isHidden()) {
            // hide keeps the fragment and its state; a later back press that finds it hidden
            // finishes the activity.
            fragmentManager.beginTransaction().hide(list).commit();
            return;
        }
        activity.finish();
    }
}
