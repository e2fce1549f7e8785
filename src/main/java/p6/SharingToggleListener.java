/*
 * Switch changes go into the session's profile document: the listener sets its public flag and
 * commits the document.
 */
package p6;

import android.widget.CompoundButton;

import com.evrerio.evrerio.dataclasses.Profile;

import app.listeners.UserManager;
import app.sync.firestore.SyncedDocument;

/**
 * The public-sharing switch: writes whether the user's map is public into their profile.
 */
public final class SharingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final UserManager session;
    public final int kind;

    public SharingToggleListener(UserManager session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        SyncedDocument profileManager = session.profileManager;
        Profile profile = (Profile) profileManager.document;
        // Skips a profile that is not loaded yet, and skips a change that already matches the
        // stored flag, such as the switch being set from code to its saved value, so no needless
        // commit is sent.
        if (profile == null || profile.isPublic() == isChecked) {
            return;
        }
        profile.setPublic(isChecked);
        SyncedDocument.commit$default(profileManager, true, null, 2);
    }
}
