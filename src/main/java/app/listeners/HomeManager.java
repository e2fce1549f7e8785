/*
 * Tracks the user's home pins, typed HOME, and picks the most recently added one.
 */
package app.listeners;

import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;

import java.util.Iterator;

import com.google.firebase.firestore.FirebaseFirestore;

public final class HomeManager extends PinManager {
	public final PinType pinType3;

	/**
	 * Mask 496 enables counts, but dispatchChanges skips count writes for HOME.
	 */
	public HomeManager(String userID) {
		super(
			userID,
			0,
			"HomeManager",
			FirebaseFirestore.getInstance().collection("gLocations").document(userID).collection("home"),
			null,
			null,
			false,
			496
		);

		this.pinType3 = PinType.HOME;
	}

	@Override
	public final PinType getPinType() {
		return this.pinType3;
	}

	/**
	 * Scans every item; a strict comparison keeps the first of equal dates, and an empty list
	 * yields null.
	 */
	public final Pin newestPin() {
		Iterator<Pin> it = items.iterator();
		Pin p0 = null;
		while (it.hasNext()) {
			Pin elem = it.next();
			if (p0 == null || p0.getDateAdded() < elem.getDateAdded()) {
				p0 = elem;
			}
		}
		return p0;
	}
}
