/*
 * Handles clicks on the home-page customization screen. Action 0 closes it; actions 1, 2 and any
 * other value select myCover, myCountries or allCountries as the home photo source. Each selection
 * first sets the activity's selectedSource to the enum ordinal, then writes the same ordinal into
 * the profile held by profileManager and commits it.
 */
package app.photos;

import android.view.View;

import com.evrerio.evrerio.activities.CustomizeHomeActivity;
import com.evrerio.evrerio.dataclasses.HomePagePhotoSource;
import com.evrerio.evrerio.dataclasses.Profile;

import app.sync.firestore.SyncedDocument;

public final class CustomizeHomeClickListener implements View.OnClickListener {
    public final int action;
    public final CustomizeHomeActivity activity;

    public CustomizeHomeClickListener(CustomizeHomeActivity customizeHomeActivity, int i) {
        this.action = i;
        this.activity = customizeHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        CustomizeHomeActivity customizeHomeActivity = this.activity;
        switch (i) {
            case 0:
                w5.k_2.j(customizeHomeActivity, "this$0");
                customizeHomeActivity.finish();
                return;
            case 1:
                w5.k_2.j(customizeHomeActivity, "this$0");
                // The screen's selection is set before the profile is written, so the chosen value
                // is applied even when no profile is loaded.
                customizeHomeActivity.selectedSource.setValue(HomePagePhotoSource.myCover.ordinal());
                SyncedDocument syncedDocument = customizeHomeActivity.profileManager;
                if (syncedDocument != null) {
                    Profile profile = (Profile) syncedDocument.document;
                    // With no profile loaded the setter is skipped, but the commit below still
                    // runs.
                    if (profile != null) {
                        profile.setHomePagePhotoSource(HomePagePhotoSource.myCover.ordinal());
                    }
                    // Every selection branch commits the same way, passing true.
                    SyncedDocument.commit$default(syncedDocument, true, null, 2);
                    return;
                }
                // profileManager must be set before any selection click; otherwise this branch
                // throws instead of returning.
                w5.k_2.P("profileManager");
                throw null;
            case 2:
                w5.k_2.j(customizeHomeActivity, "this$0");
                customizeHomeActivity.selectedSource.setValue(HomePagePhotoSource.myCountries.ordinal());
                SyncedDocument syncedDocument2 = customizeHomeActivity.profileManager;
                if (syncedDocument2 != null) {
                    Profile profile2 = (Profile) syncedDocument2.document;
                    if (profile2 != null) {
                        profile2.setHomePagePhotoSource(HomePagePhotoSource.myCountries.ordinal());
                    }
                    SyncedDocument.commit$default(syncedDocument2, true, null, 2);
                    return;
                }
                w5.k_2.P("profileManager");
                throw null;
            // Every action value above 2 lands here and selects allCountries.
            default:
                w5.k_2.j(customizeHomeActivity, "this$0");
                customizeHomeActivity.selectedSource.setValue(HomePagePhotoSource.allCountries.ordinal());
                SyncedDocument syncedDocument3 = customizeHomeActivity.profileManager;
                if (syncedDocument3 != null) {
                    Profile profile3 = (Profile) syncedDocument3.document;
                    if (profile3 != null) {
                        profile3.setHomePagePhotoSource(HomePagePhotoSource.allCountries.ordinal());
                    }
                    SyncedDocument.commit$default(syncedDocument3, true, null, 2);
                    return;
                }
                w5.k_2.P("profileManager");
                throw null;
        }
    }
}
