/*
 * Writes a sharing switch's new checked state into the pin document and commits it. A handler
 * built with kind 0 sets image sharing; every other kind sets date sharing.
 */
package app.customization;

import android.widget.CompoundButton;

import com.evrerio.evrerio.activities.customization.PinCustomizationActivity;
import com.evrerio.evrerio.dataclasses.Pin;

import runtime.RuntimeChecks;

import app.sync.firestore.SyncedDocument;

public final class SwitchChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final PinCustomizationActivity activity;

    public SwitchChangeHandler(PinCustomizationActivity pinCustomizationActivity, int i) {
        this.kind = i;
        this.activity = pinCustomizationActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        int i = this.kind;
        // The field is typed as the subclass, but only base-class members are needed here.
        PinCustomizationBase pinCustomizationActivity = this.activity;
        switch (i) {
            case 0: {
                int stability = PinCustomizationActivity.STABILITY;
                RuntimeChecks.checkParameterNotNull(pinCustomizationActivity, "this$0");
                Pin pin = (Pin) pinCustomizationActivity.getPin().document;
                // A null pin document skips the setter, but the commit below still runs; getPin
                // throws if the activity never loaded a pin.
                if (pin != null) {
                    pin.setImageSharing(z);
                }
                // The pin is committed on every toggle rather than batched with other edits.
                SyncedDocument.commit$default(pinCustomizationActivity.getPin(), true, null, 2);
                return;
            }
            default: {
                int stability = PinCustomizationActivity.STABILITY;
                RuntimeChecks.checkParameterNotNull(pinCustomizationActivity, "this$0");
                Pin pin2 = (Pin) pinCustomizationActivity.getPin().document;
                if (pin2 != null) {
                    pin2.setDateSharing(z);
                }
                SyncedDocument.commit$default(pinCustomizationActivity.getPin(), true, null, 2);
                return;
            }
        }
    }
}
