package app.photos;

import com.evrerio.evrerio.activities.SydeNiaActivity;
import com.evrerio.evrerio.dataclasses.PinType;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

/**
 * Holds one SydeNiaActivity reference, set once when constructed, and is told when the camera
 * move to the results ends.
 */
public final class SydeNiaHolder implements GoogleMap.CancelableCallback {
	public final SydeNiaActivity activity;

	public SydeNiaHolder(SydeNiaActivity sydeNiaActivity) {
		this.activity = sydeNiaActivity;
	}

	@Override
	public void onFinish() {
		// Pins are never shown closer than zoom level 7.
		if (activity.managerType == PinType.PIN && activity.map.getCameraPosition().zoom > 7f) {
			activity.map.moveCamera(CameraUpdateFactory.zoomTo(7f));
		}
	}

	@Override
	public void onCancel() {
		// Cancelling leaves the camera as it is.
	}
}
