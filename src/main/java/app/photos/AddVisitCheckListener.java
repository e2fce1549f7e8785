/*
 * Handles switch changes on the visit editor in AddVisitActivity, with the kind fixed at
 * construction choosing the branch. Kind 0 reacts to the end type, and any other kind sets the
 * start type on the visit.
 */
package app.photos;

import android.widget.CompoundButton;

import androidx.lifecycle.MutableLiveData;

import app.maps.Intrinsics;
import app.sync.firestore.SyncedDocument;
import com.evrerio.evrerio.activities.AddVisitActivity;
import com.evrerio.evrerio.dataclasses.StartType;
import com.evrerio.evrerio.dataclasses.Visit;

public final class AddVisitCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final AddVisitActivity activity;

    public AddVisitCheckListener(AddVisitActivity addVisitActivity, int kind) {
        this.kind = kind;
        this.activity = addVisitActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        AddVisitActivity addVisitActivity = this.activity;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(addVisitActivity, "this$0");
                // Updates the end-type state before saving, so saveEndType stores the new choice.
                addVisitActivity.onEndTypeChanged();
                addVisitActivity.saveEndType();
                return;
            default:
                Intrinsics.checkNotNullParameter(addVisitActivity, "this$0");
                MutableLiveData startTypeLiveData = addVisitActivity.startTypeLiveData;
                // Checked maps to Exact and unchecked to Month, and the LiveData holds the
                // database name rather than the enum.
                StartType startType = isChecked ? StartType.Exact : StartType.Month;
                startTypeLiveData.setValue(startType.getDbName());
                // Reads the value back from the LiveData. setValue runs on the main thread and
                // updates it immediately, so this is the name just set.
                String selectedStartType = (String) startTypeLiveData.getValue();
                if (selectedStartType != null) {
                    addVisitActivity.startType = selectedStartType;
                    SyncedDocument syncedDocument = addVisitActivity.objectManager;
                    if (syncedDocument != null) {
                        Visit visit = (Visit) syncedDocument.document;
                        if (visit != null) {
                            // Changes the synced visit only in memory. No save is called here,
                            // unlike kind 0, and nothing changes when objectManager or its
                            // document is null.
                            visit.setStartType(selectedStartType);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
