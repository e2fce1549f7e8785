/*
 * Saves the pin-size slider value to the signed-in profile when the user stops dragging, and
 * ignores intermediate progress events. Progress is multiplied by 10 before it is stored, and then
 * the profile manager's document is committed. If there is no global instance, session or profile
 * manager, nothing is stored or committed, but the log line is still written.
 */
package app.ui.mapsettings;

import android.util.Log;
import android.widget.SeekBar;

import app.sync.firestore.SyncedDocument;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.Profile;

public final class PinSizeSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        // A null seekBar falls back to 100, which stores a pin size of 1000. Normally, progress 7
        // stores 70.
        final int pinValue = seekBar != null ? seekBar.getProgress() : 100;

        final PTGlobal ptGlobal = PTGlobal.instance;
        // The manager's document is cast to Profile, so any other document type throws
        // ClassCastException.
        final Profile profile = ptGlobal != null ? ((ptGlobal.session != null && ptGlobal.session.profileManager != null) ? (Profile) ptGlobal.session.profileManager.document : null) : null;

        if(profile != null) {
            profile.setPinSize(pinValue * 10);
        }
        Log.i("MapStyleBottomSheetDialog", "Commit " + pinValue * 10);

        final PTGlobal ptGlobalForCommit = PTGlobal.instance;
        if(ptGlobalForCommit != null && ptGlobalForCommit.session != null && ptGlobalForCommit.session.profileManager != null){
            // Calls the Kotlin default-arguments bridge. Mask 2 marks the second parameter as
            // defaulted, so the null passed in that position is not used.
            SyncedDocument.commit$default(ptGlobalForCommit.session.profileManager, true, null, 2);
        }
    }
}
