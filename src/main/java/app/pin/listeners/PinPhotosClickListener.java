package app.pin.listeners;

import android.content.Intent;
import android.view.View;

import com.evrerio.evrerio.activities.PhotoGridActivity;
import com.evrerio.evrerio.activities.PhotoGridActivityFirstAction;
import com.evrerio.evrerio.activities.PinBottomSheet.PinPhotosFragment;

/**
 * The pin sheet's photo strip: "view all" (0) opens the pin's photo grid; "add" (1) opens it with
 * the picker, for the owner only.
 */
public final class PinPhotosClickListener implements View.OnClickListener {
    public final PinPhotosFragment fragment;
    public final int kind;

    public PinPhotosClickListener(PinPhotosFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1 && fragment.isNotOwner()) {
            return;
        }
        Intent intent = new Intent(fragment.requireContext(), PhotoGridActivity.class);
        intent.putExtra("placeID", fragment.pinId);
        intent.putExtra("userID", fragment.userId);
        intent.putExtra("InitAction", kind == 1 ? PhotoGridActivityFirstAction.OpenPicker : PhotoGridActivityFirstAction.None);
        fragment.startActivity(intent);
    }
}
