package profile;

import android.util.Log;
import android.widget.CompoundButton;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.Profile;

import app.sync.firestore.SyncedDocument;

/**
 * The settings switches, by kind: 0 group pins, 1 show flags (settings screen), 2 share location
 * (map options sheet) write the profile and commit it (merge). 3, the map options' traffic switch,
 * has no profile field and is only logged.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public ToggleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isOn) {
        Log.i("ToggleListener", "Switch " + kind + " " + isOn);
        if (kind == 3) {
            return;
        }
        PTGlobal global = PTGlobal.instance;
        // Without a session or a loaded profile nothing is written.
        if (global == null || global.session == null || global.session.profileManager == null) {
            return;
        }
        SyncedDocument manager = global.session.profileManager;
        Profile profile = (Profile) manager.document;
        if (profile == null) {
            return;
        }
        switch (kind) {
            case 0:
                profile.setGroupPins(isOn);
                break;
            case 1:
                profile.setFlags(isOn);
                break;
            default:
                profile.setLocationShared(isOn);
                break;
        }
        manager.commit(null, true);
    }
}
