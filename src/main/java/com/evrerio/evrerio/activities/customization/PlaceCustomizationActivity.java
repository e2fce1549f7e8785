/*
 * Customization screen for a saved place pin, built on PinCustomizationBase, which calls these
 * overrides. loadPin supplies the synced Firestore document for the place under the signed-in
 * user, or null without a session. setupViews shows the info container and sets the title, and
 * updateUi adds the pin's address and country on top of the base update. onPinUpdated removes the
 * place from the session's pin-count list.
 */
package com.evrerio.evrerio.activities.customization;

import android.view.View;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.Pin;

import app.customization.PinCustomizationBase;

import com.google.firebase.firestore.CollectionReference;

import app.listeners.UserManager;

import com.google.firebase.firestore.FirebaseFirestore;

import app.sync.firestore.QueryList;
import app.sync.firestore.SyncedDocument;

import app.maps.k_2;

public final class PlaceCustomizationActivity extends PinCustomizationBase {

    public PlaceCustomizationActivity() {
        super("PlaceCustomizationActivity");
    }

    @Override
    public final void onPinUpdated() {
        UserManager session;
        QueryList pinCountManager;
        PTGlobal pTGlobal = PTGlobal.instance;
        // If any link in this chain is missing, nothing is removed and the method returns quietly.
        if (pTGlobal == null || (session = pTGlobal.session) == null || (pinCountManager = session.pinCountManager) == null) {
            return;
        }
        // Removes the entry whose id equals this screen's place id from the session's list.
        pinCountManager.removeById(getPlaceId(), null);
    }

    @Override
    public final void setupViews() {
        View view = getBinding().containerInfo;
        k_2.i(view, "binding.containerInfo");
        // 0 is View.VISIBLE; the info container is shown on this screen.
        view.setVisibility(0);
        setTitle(getString(2131886567));
    }

    @Override
    public final void updateUi() {
        super.updateUi();
        // While the document has not loaded, both texts are set to null, which a TextView shows as
        // empty.
        getBinding().addressText.setText(((Pin) getPin().document) != null ? ((Pin) getPin().document).getAddress() : null);
        getBinding().countryText.setText(((Pin) getPin().document) != null ? ((Pin) getPin().document).getCountryName() : null);
    }

    // Pins live under gLocations/{userId}/subpins/{placeId}
    @Override
    public final SyncedDocument loadPin() {
        CollectionReference collectionReference = FirebaseFirestore.getInstance().collection("gLocations");
        PTGlobal pTGlobal = PTGlobal.instance;
        if (pTGlobal != null) {
            UserManager session = pTGlobal.session;
            if (session != null) {
                String userId = session.userId;
                if (userId != null) {
                    // The SyncedDocument is created with a true flag and the "ObjectManager"
                    // label.
                    return new SyncedDocument(Pin.class, collectionReference.document(userId).collection("subpins").document(getPlaceId()), true, "ObjectManager");
                }
            }
        }
        // Without a signed-in user id there is no path to build, so null is returned to the base
        // class.
        return null;
    }
}
