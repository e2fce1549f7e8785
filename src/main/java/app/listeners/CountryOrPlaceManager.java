/*
 * Follows one user's country or place pins under gLocations, with mode fixing the collection, pin
 * type, sanity filter and count-field names at construction. In mode 0 each pin takes its iso from
 * its id, is wishlisted when its pinCount is zero, and copies coordinates from the PTGlobal helper
 * list, again after each batch when includeWishlist is set. Other modes use the base PinManager
 * transform and dispatch with PLACE or COUNTRY typing.
 */
package app.listeners;

import android.util.Log;

import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;

import java.util.ArrayList;
import java.util.List;

import app.filters.SanityFilter;
import app.sync.firestore.Document;
import com.google.firebase.firestore.FirebaseFirestore;

public final class CountryOrPlaceManager extends PinManager {
	public final int mode;
	public final boolean includeWishlist;
	public final PinType pinType2;
	public final String primaryCountKey;
	public final String secondaryCountKey;

	// Mode 1 manages places; any other mode is set up for countries.
	public CountryOrPlaceManager(String userID, int mode, boolean wishlist) {
		// Mask 368 sets bits 32 and 256, so country mode gets the user's countries collection as
		// parent stat location, keeps the COUNTRIES filter and enables counts; mask 464 sets 128
		// and 256 but not 32, so place mode keeps the pins collection there and gets
		// SanityFilter.DEFAULT.
		super(
			userID,
			0,
			mode != 1 ? "CountryManager2" : "PlaceManager2",
			mode != 1 ?
				FirebaseFirestore.getInstance().collection("gLocations").document(userID).collection("countries") :
				FirebaseFirestore.getInstance().collection("gLocations").document(userID).collection("subpins"),
			mode != 1 ?
				null :
				FirebaseFirestore.getInstance().collection("gLocations").document(userID).collection("pins"),
			mode != 1 ?
				SanityFilter.COUNTRIES :
				null,
			false,
			mode != 1 ? 368 : 464
		);

		this.mode = mode;
		this.includeWishlist = wishlist;

		this.pinType2 = mode != 1 ? PinType.COUNTRY : PinType.PLACE;

		this.primaryCountKey = mode != 1 ? "wishCountriesCount" : "subpinCount";
		this.secondaryCountKey = mode != 1 ? "pinCountriesCount" : "wishSubpinCount";
	}

	public final int countPinsWithParent(String placeID) {
		w5.k_2.j(placeID, "placeID");
		ArrayList matches = new ArrayList();
		for (Object elem : items) {
			if (((Pin) elem).getParentIDs().contains(placeID)) {
				matches.add(elem);
			}
		}
		return matches.size();
	}


	@Override
	public final Pin applyPinType(Pin pin) {
		switch (mode) {
			case 0: {
				pin.setPinType(getPinType());
				pin.setIso(pin.get_id());
				Long pinCount = pin.getPinCount();
				// A null pinCount counts as not wishlisted; 0 gives true and 3 gives false.
				pin.setWishlist(pinCount != null && pinCount == 0L);
				PTGlobal inst = PTGlobal.instance;
				Pin p2 = inst != null ? (Pin) inst.getOrCreateHelper().findById(pin.get_id()) : null;
				if (p2 != null) {
					pin.setLat(p2.getLat());
					pin.setLong(p2.getLong());
				}
				return pin;
			}
			default:
				pin.setPinType(getPinType());
				return pin;
		}
	}

	@Override
	public final Pin transform(Pin document) {
		switch (mode) {
			case 0: {
				Pin pin = (Pin) document;
				applyPinType(pin);
				return pin;
			}
			default:
				return super.transform(document);
		}
	}

	@Override
	public final String getPinCountKey() {
		// Mode 0 returns pinCountriesCount and mode 1 subpinCount, so the primary and secondary
		// fields swap roles between the two modes; getWishCountKey mirrors this.
		switch (mode) {
			case 0:
				return this.secondaryCountKey;
			default:
				return this.primaryCountKey;
		}
	}

	@Override
	public final PinType getPinType() {
		return this.pinType2;
	}

	@Override
	public final void dispatchChanges(ArrayList changes) {
		switch (mode) {
			case 0: {
				super.dispatchChanges(changes);
				String str;
				str = "Setting HERE";
				Log.i(tag, str);
				if (this.includeWishlist) {
					for (Pin pin : (List<Pin>) this.items) {
						PTGlobal inst = PTGlobal.instance;

						// Lookup is by iso, which applyPinType set equal to the id in this mode.
						Pin p2 = inst != null ? (Pin) inst.getOrCreateHelper().findById(pin.getIso()) : null;
						if (p2 != null) {
							pin.setLat(p2.getLat());
							pin.setLong(p2.getLong());
						}
					}
				}
				return;
			}
			default:
				super.dispatchChanges(changes);
				return;
		}
	}

	@Override
	public final String getWishCountKey() {
		switch (mode) {
			case 0:
				return this.primaryCountKey;
			default:
				return this.secondaryCountKey;
		}
	}
}
