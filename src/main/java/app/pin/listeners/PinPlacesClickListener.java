/*
 * Handles clicks in the pin places fragment, with the action fixed by the type given at
 * construction. Type 0 opens the add-pin screen for a pin as a place, and any other type starts
 * PlaceListActivity for the pin's place ID. The fragment's pins are read at click time, not when
 * the listener is built.
 */
package app.pin.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evrerio.evrerio.activities.PinBottomSheet.PinPlacesFragment;
import com.evrerio.evrerio.activities.PlaceListActivity;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;

import utils.IntentUtils;

public final class PinPlacesClickListener implements View.OnClickListener {

    public final int type;
    public final PinPlacesFragment fragment;

    public PinPlacesClickListener(PinPlacesFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        PinPlacesFragment fragment = this.fragment;
        // 0 opens the pin itself, any other type opens the list of places
        switch (type) {
            case 0: {
                Context context = fragment.requireContext();
                Pin pin = fragment.discoverPin;
                // discoverPin is preferred and pin is the fallback; when both are null the click
                // does nothing.
                if (pin == null) {
                    pin = fragment.pin;
                    if (pin == null) {
                        return;
                    }
                }
                IntentUtils.openAddPin(context, pin, PinType.PLACE);
                return;
            }
            default: {
                Context context = fragment.requireContext();
                Pin pin = fragment.pin;
                // A missing pin or place ID starts nothing; the place ID travels under the
                // "placeID" extra.
                if (pin != null) {
                    String placeID = pin.getPlaceID();
                    if (placeID != null) {
                        Intent intent = new Intent(context, PlaceListActivity.class);
                        intent.putExtra("placeID", placeID);
                        context.startActivity(intent);
                    }
                }
                return;
            }
        }
    }
}
