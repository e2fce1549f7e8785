/*
 * Holds pins only in memory, typed PLACEHOLDER: the listener started by the base constructor is
 * removed at once, addPin adds locally and reports success, and dispatchChanges writes no counts
 * for this type.
 */
package app.listeners;

import android.util.Log;

import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;

import app.sync.firestore.Document;
import com.google.firebase.firestore.ListenerRegistration;

public final class PlaceholderManager extends PinManager {
	public final PinType pinType4;

	public PlaceholderManager() {
		// Mask 508 fills every default except elementID, so the query points at gLocations/NA/pins
		// before it is cut off.
		super("NA", 0, null, null, null, null, false, 508);
		pinType4 = PinType.PLACEHOLDER;

		synchronized (this) {
			ListenerRegistration registration = listenerRegistration;
			if (registration != null) {
				registration.remove();
			}
			listenerRegistration = null;
		}
	}

	@Override
	public final PinType getPinType() {
		return this.pinType4;
	}

	@Override
	public final void addPin(Pin elem, String id, kotlin.jvm.functions.Function1 callback) {
		w5.k_2.j(elem, "elem");
		String str = "HELD PIN " + elem;
		Log.i(tag, str);

		internalAdd(elem);
		if (callback != null) {
			callback.invoke(null);
		}
	}

	@Override
	public final void saveElement(Pin element, String id, kotlin.jvm.functions.Function1 callback) {
		addPin((Pin)element, id, callback);
	}
}
