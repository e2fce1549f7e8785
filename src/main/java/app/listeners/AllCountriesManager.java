/*
 * Keeps a list of Pin documents read from the allCountries2 collection, ordered by ascending iso
 * field, and marks each arriving document as a COUNTRY pin after logging it. Listening starts when
 * prepare is called.
 */
package app.listeners;

import android.util.Log;

import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinType;

import app.sync.firestore.Document;
import app.sync.firestore.QueryList;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Query;

public final class AllCountriesManager extends QueryList {
	public AllCountriesManager() {
		super(
			Pin.class,
			FirebaseFirestore.getInstance().collection("allCountries2"),
			FirebaseFirestore.getInstance().collection("allCountries2").orderBy(com.google.firebase.firestore.FieldPath.of("iso"), Query.Direction.ASCENDING),
			"AllCountriesManager",
			false,
			null,
			48
		);
	}

	// Starts listening; PTGlobal calls it once the manager is stored as its helper.
	public final void prepare() {
		startListening();
	}

	@Override
	public final Document transform(Document document) {
		String str;
		Pin pin;
		pin = (Pin) document;
		str = "ELEM " + pin;
		Log.i(tag, str);
		// Whatever type the stored document held, each element leaves transform as COUNTRY.
		pin.setPinType(PinType.COUNTRY);
		return pin;
	}
}
