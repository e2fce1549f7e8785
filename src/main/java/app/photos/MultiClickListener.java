/*
 * Handles clicks using four untyped captured values whose meaning depends on kind. Kinds 0 and 1
 * load place details for a pin through SydeNiaActivity.loadPlaceDetails, with a SydeNiaTask to
 * follow. Any other kind writes a follow relation to Firestore. For that write, both users' names
 * come from synced profile documents, the viewed one from HomeFragment.place and the current one
 * from the global session. Wrong argument types surface only at click time as a
 * ClassCastException.
 */
package app.photos;

import android.util.Log;
import android.view.View;

import app.maps.Intrinsics;
import app.sync.firestore.SyncedDocument;
import app.listeners.PinManager;
import app.listeners.UserManager;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.SydeNiaActivity;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.Profile;
import com.evrerio.evrerio.dataclasses.UserRelation;
import profile.HomeFragment;
import app.ui.binding.SydeNiaCallback;
import com.google.firebase.firestore.FirebaseFirestore;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Unlike the other listeners in this package, kind comes last here, after the four captured
     * values.
     */
    public MultiClickListener(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(View view) {
        String screenName;
        String placeName;
        UserManager userManager = null;
        switch (this.kind) {
            case 0:
                Pin pin = (Pin) this.first;
                SydeNiaCallback sydeNiaCallback = (SydeNiaCallback) this.second;
                PinManager pinManager = (PinManager) this.third;
                SydeNiaActivity sydeNiaActivity = (SydeNiaActivity) this.fourth;
                Intrinsics.checkNotNullParameter(pin, "$pin");
                Intrinsics.checkNotNullParameter(sydeNiaCallback, "$b");
                Intrinsics.checkNotNullParameter(pinManager, "$manager");
                Intrinsics.checkNotNullParameter(sydeNiaActivity, "this$0");
                // Kinds 0 and 1 differ only in the SydeNiaTask kind they hand to loadPlaceDetails,
                // 2 versus 3.
                SydeNiaActivity.loadPlaceDetails(sydeNiaActivity, pinManager, pin, new SydeNiaTask(sydeNiaCallback, pin, pinManager, sydeNiaActivity, 2));
                return;
            case 1:
                Pin currentPin = (Pin) this.first;
                SydeNiaCallback currentCallback = (SydeNiaCallback) this.second;
                PinManager currentManager = (PinManager) this.third;
                SydeNiaActivity currentActivity = (SydeNiaActivity) this.fourth;
                Intrinsics.checkNotNullParameter(currentPin, "$pin");
                Intrinsics.checkNotNullParameter(currentCallback, "$b");
                Intrinsics.checkNotNullParameter(currentManager, "$manager");
                Intrinsics.checkNotNullParameter(currentActivity, "this$0");
                SydeNiaActivity.loadPlaceDetails(currentActivity, currentManager, currentPin, new SydeNiaTask(currentCallback, currentPin, currentManager, currentActivity, 3));
                return;
            default:
                // Any kind other than 0 and 1 lands here, where the four values must be a
                // HomeFragment and three Strings.
                HomeFragment homeFragment = (HomeFragment) this.first;
                String followeeId = (String) this.second;
                String followerId = (String) this.third;
                String docId = (String) this.fourth;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(followeeId, "$followeeID");
                Intrinsics.checkNotNullParameter(followerId, "$followerID");
                Intrinsics.checkNotNullParameter(docId, "$docId");
                Log.i(homeFragment.logTag, "Follow Clicked");
                // Both timestamps are whole seconds, because the division is done on longs before
                // the cast. For example, 1700000000123 ms becomes 1700000000.0. The two values
                // differ only if a second boundary passes between the calls.
                double timestamp = (double) (System.currentTimeMillis() / 1000);
                double updatedTimestamp = (double) (System.currentTimeMillis() / 1000);
                // The viewed user's name falls back from screen name to username to an empty
                // string, and it is also empty when the fragment has no place.
                UserManager placeManager = homeFragment.place;
                if (placeManager != null) {
                    SyncedDocument placeDocument = placeManager.profileManager;
                    Profile profile = (Profile) placeDocument.document;
                    if (profile != null) {
                        screenName = profile.getScreenName();
                    } else {
                        screenName = null;
                    }
                    if (screenName == null) {
                        Profile fallbackProfile = (Profile) placeDocument.document;
                        if (fallbackProfile != null) {
                            placeName = fallbackProfile.getUsername();
                        } else {
                            placeName = null;
                        }
                        if (placeName == null) {
                            placeName = "";
                        }
                    } else {
                        placeName = screenName;
                    }
                } else {
                    placeName = "";
                }
                PTGlobal global = PTGlobal.instance;
                // Starting at an empty string means a missing session profile leaves the name
                // empty without trying the username. A profile whose screen name is null does fall
                // back to its username.
                String sessionName = "";
                if (global != null) {
                    userManager = global.session;
                }
                if (userManager != null) {
                    SyncedDocument sessionDocument = userManager.profileManager;
                    Profile sessionProfile = (Profile) sessionDocument.document;
                    if (sessionProfile != null) {
                        sessionName = sessionProfile.getScreenName();
                    }
                    if (sessionName == null) {
                        Profile fallbackSessionProfile = (Profile) sessionDocument.document;
                        if (fallbackSessionProfile != null) {
                            sessionName = fallbackSessionProfile.getUsername();
                        }
                        if (sessionName == null) {
                            sessionName = "";
                        }
                    }
                } else {
                    sessionName = "";
                }
                // Argument order is followee, follower, then the current user's name and the
                // viewed user's name, followed by true and false.
                UserRelation userRelation = new UserRelation(timestamp, updatedTimestamp, followeeId, followerId, sessionName, placeName, true, false);
                // set replaces any existing document with this docId in the userTT collection. No
                // completion listener is attached, so the outcome is not handled here.
                FirebaseFirestore.getInstance().collection("userTT").document(docId).set(userRelation.toDBDict());
                return;
        }
    }
}
