package app.pin.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.PhotoGridActivity;
import com.evrerio.evrerio.activities.PhotoGridActivityFirstAction;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;

import app.ui.binding.SwipeCardBinding;

/**
 * Clicks on a pin's rows, by kind. 0 (fragment, userId, placeId): opens the photo grid of the pin
 * placeId of user userId. 1 (context, pin, row): the delete button of a swiped pin row removes the
 * pin from the user's pins (a place from their places) and lets the row swipe again.
 */
public final class PinActionClickListener implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public PinActionClickListener(Object first, Object second, Object third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 1) {
            Pin pin = (Pin) second;
            if (PTGlobal.instance != null && PTGlobal.instance.session != null) {
                (pin.getPinType() == PinType.PLACE ? PTGlobal.instance.session.pinCountManager : PTGlobal.instance.session.pinManager).removeById(pin.get_id(), null);
            }
            ((SwipeCardBinding) third).swipeLayout.setSwipeEnabled(true);
            return;
        }
        Fragment fragment = (Fragment) first;
        Intent intent = new Intent(fragment.requireContext(), PhotoGridActivity.class);
        intent.putExtra("userID", (String) second);
        intent.putExtra("placeID", (String) third);
        intent.putExtra("InitAction", PhotoGridActivityFirstAction.None);
        fragment.startActivity(intent);
    }
}
