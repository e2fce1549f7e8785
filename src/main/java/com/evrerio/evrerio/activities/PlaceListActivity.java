/*
 * Hosts a ListFragment for choosing a place. On first creation it builds the fragment from the
 * placeID extra in PlaceSelect mode, with a flag that is true when the global instance has a
 * secondary session. It then adds the fragment to the content container.
 */
package com.evrerio.evrerio.activities;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.R;

import base.BaseActivity;
import factories.ListFragmentFactory;
import app.photos.ListFragment;
import app.photos.SelectionMode;

public final class PlaceListActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_list);
        // On recreation the FragmentManager restores the fragment from saved state, so adding it
        // again would duplicate it.
        if (bundle != null) {
            return;
        }
        // placeID may be null here and is passed on without a check.
        String placeId = this.getIntent().getStringExtra("placeID");
        SelectionMode mode = SelectionMode.PlaceSelect;
        PTGlobal global = PTGlobal.instance;
        ListFragment fragment = ListFragmentFactory.newInstance(placeId, mode,
                (global != null ? global.secondarySession : null) != null);
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.content, fragment, null);
        transaction.commit();
    }
}
