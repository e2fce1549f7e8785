package app.pin.listeners;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.evrerio.evrerio.activities.PhotoGridActivity;

/**
 * Click on a pin's photo row (kind 0): opens the photo grid of the pin placeId of user userId.
 */
public final class PinActionClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final String userId;
    public final String placeId;
    public final int kind;

    public PinActionClickListener(Fragment fragment, String userId, String placeId, int kind) {
        this.fragment = fragment;
        this.userId = userId;
        this.placeId = placeId;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(fragment.requireContext(), PhotoGridActivity.class);
        intent.putExtra("userID", userId);
        intent.putExtra("placeID", placeId);
        fragment.startActivity(intent);
    }
}
