/*
 * Keeps a live, filtered list of one user's Pin documents from a Firestore collection and writes
 * summary counts back whenever it changes. The public constructor turns a bit mask into defaults,
 * the private one builds the query and starts listening, and each incoming document is typed by
 * transform through applyPinType. After each batch, dispatchChanges merges pin and wish counts
 * into the profile document, recounts parents of changed pins through PinManagerCounter for
 * non-country types, and on the first PIN batch deletes stale parent stat documents.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.dataclasses.Pin;
import com.evrerio.evrerio.dataclasses.PinStat;
import com.evrerio.evrerio.dataclasses.PinType;
import com.evrerio.evrerio.dataclasses.Profile;

import com.google.firebase.firestore.SetOptions;
import com.google.firebase.firestore.Query;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import app.filters.SanityFilter;
import app.sync.firestore.CollectionChange;
import app.sync.firestore.Document;
import app.sync.firestore.SyncedDocument;
import app.sync.firestore.QueryList;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;

public class PinManager extends QueryList<Pin> {
	/**
	 * Profile document that receives the pin and wish counts by merge.
	 */
	public final DocumentReference statLocation;
	/**
	 * Collection holding per-parent stat documents; the first PIN batch deletes those whose iso no
	 * item has.
	 */
	public final CollectionReference parentStatLocation;
	/**
	 * When false, dispatchChanges only updates the list and writes no counts.
	 */
	public final boolean countsEnabled;
	public final String wishCountKey;
	public final String pinCountKey;
	public final String wishCountField;
	public final String pinCountField;
	/**
	 * Cleared after the first PIN batch so the stale-stat cleanup runs once.
	 */
	public boolean firstLoad;
	public final PinType pinType;

	// Each set bit of bitMask replaces the matching argument with its default.
	public PinManager(
		String userID,
		long elementID,
		String defaultTag,
		CollectionReference baseCollection,
		CollectionReference countries,
		SanityFilter sanityFilter,
		boolean updateCount,
		int bitMask
	) {
		// Example: bitMask 20 = 4+16 uses tag "PinManager" and keeps the other arguments. The stat
		// document is always the user's profile and the query the base collection, whatever bits
		// 16 and 64 say.
		this(
			(bitMask & 2) != 0 ? 0L : elementID,
			(bitMask & 4) != 0 ? "PinManager" : defaultTag,
			(bitMask & 8) != 0 ? FirebaseFirestore.getInstance().collection("gLocations").document(userID).collection("pins") : baseCollection,
			FirebaseFirestore.getInstance().collection("profile").document(userID),
			(bitMask & 32) != 0 ? FirebaseFirestore.getInstance().collection("gLocations").document(userID).collection("countries") : countries,
			(bitMask & 64) != 0,
			(bitMask & 128) != 0 ? SanityFilter.DEFAULT : sanityFilter,
			(bitMask & 256) != 0 ? true : updateCount
		);
	}

	// Takes the arguments after the bitMask defaults were applied.
	private PinManager(
		long elementID,
		String tag,
		CollectionReference baseCollection,
		DocumentReference stat,
		CollectionReference statCountries,
		boolean queryBaseCollection,
		SanityFilter sanityFilter,
		boolean countsEnabled
	) {
		// The base query is passed as null here; query is set below.
		super(Pin.class, baseCollection, null, tag, false, sanityFilter, 20);

		// baseCollection is itself a Query, so the unlimited query starts as the whole collection.
		Query query = baseCollection;

		w5.k_2.j(tag, "tag");
		w5.k_2.j(baseCollection, "baseCollection");
		w5.k_2.j(stat, "statLocation");
		w5.k_2.j(statCountries, "parentStatLocation");
		w5.k_2.j(query, "q");
		w5.k_2.j(sanityFilter, "sanityFilter");

		this.statLocation = stat;
		this.parentStatLocation = statCountries;
		this.query = query;
		this.countsEnabled = countsEnabled;

		this.wishCountKey = "wishCount";
		this.pinCountKey = "pinCount";
		this.wishCountField = "wishCount";
		this.pinCountField = "pinCount";
		this.firstLoad = true;
		this.pinType = PinType.PIN;

		// A nonzero elementID narrows the query through limit(elementID), and 0 keeps it unchanged.
		// This is assigned before startListening is called.
		this.query = elementID != 0L ? this.query.limit(elementID) : query;
		startListening();
	}

	public Pin applyPinType(Pin pin) {
		pin.setPinType(getPinType());
		return pin;
	}

	public void addPin(Pin elem, String id, kotlin.jvm.functions.Function1 callback) {
		PTGlobal inst;
		UserManager session;
		SyncedDocument profileManager;
		Profile prof;

		w5.k_2.j(elem, "elem");

		String str = "Adding pin " + elem.getName();
		Log.i(tag, str);
		inst = PTGlobal.instance;
		inst = PTGlobal.instance;
		// The pin's color is overwritten with the signed-in profile's default color, or 0 when any
		// link from PTGlobal to the profile is missing.
		elem.setColor(
			inst != null &&
			(session = inst.session) != null &&
			(profileManager = session.profileManager) != null &&
			(prof = (Profile) profileManager.document) != null ? prof.getDefaultColor() : 0L
		);
		CollectionReference ref = this.collectionRef;

		Task task;
		// With a null or empty id, add stores the pin under a generated id. Otherwise the pin is
		// written under id with option SetOptions.merge().
		if (id == null || w5.k_2.b(id, "")) {
			task = ref.add(elem.toUserDict());
		} else {
			task = ref.document(id).set(elem.toUserDict(), SetOptions.merge());
		}

		// The mode numbers only mark which write was made; TaskCompleteListener hands callback the
		// task's exception, or null on success, in both cases.
		if (id != null && !w5.k_2.b(id, "")) {
			task.addOnCompleteListener(new TaskCompleteListener(callback, 2));
		} else {
			task.addOnCompleteListener(new TaskCompleteListener(callback, 1));
		}
	}

	public String getPinCountKey() {
		return this.pinCountKey;
	}

	public PinType getPinType() {
		return this.pinType;
	}

	public String getWishCountKey() {
		return this.wishCountKey;
	}

	/**
	 * Produces the header line, a newline, then one comma-joined row per item separated by
	 * newlines with no trailing newline; an empty list gives just the header and its newline.
	 */
	public String toCsv() throws IOException {
		StringBuilder sb = new StringBuilder()
			.append(String.join(",", Pin.Companion.getCSVHeaders()))
			.append('\n');
		ArrayList rows = new ArrayList(this.items.size());
		for (Pin elem : (Iterable<Pin>) this.items) {
			rows.add(String.join(",", elem.toCSVArray()));
		}
		return sb.append(String.join("\n", rows)).toString();
	}

	@Override
	public Pin transform(Pin document) {
		return applyPinType((Pin)document);
	}

	@Override
	public void dispatchChanges(ArrayList changes) {
		super.dispatchChanges(changes);
		// Counts are skipped when disabled and for HOME and PLACEHOLDER managers, whatever their
		// mask set.
		if (this.countsEnabled && getPinType() != PinType.HOME && getPinType() != PinType.PLACEHOLDER) {
			ArrayList elems = new ArrayList();
			for (CollectionChange change : (ArrayList<CollectionChange>) changes) {
				// A removal has no after value, so the before value is used; this collects every
				// pin touched by the batch.
				Pin p0 = (Pin) change.after;

				if (p0 == null) {
					p0 = (Pin) change.before;
				}
				if (p0 != null) {
					elems.add(p0);
				}
			}

			// Countries never recount parents, and only plain PIN managers pass incWishlist to the
			// counter.
			boolean countParents = getPinType() != PinType.COUNTRY && getPinType() != PinType.HOME;
			boolean incWishlist = getPinType() == PinType.PIN;
			ArrayList r0 = new ArrayList();
			for (Object elem : this.items) {
				if (!((Pin) elem).getWishlist()) {
					r0.add(elem);
				}
			}
			// r1 and r3 count the whole list, not just the batch: five items with two wishlisted
			// give pin count 3 and wish count 2.
			int r1 = r0.size();
			ArrayList r2 = new ArrayList();
			for (Object elem : this.items) {
				if (((Pin) elem).getWishlist()) {
					r2.add(elem);
				}
			}
			int r3 = r2.size();

			String str = "Setting " + getPinCountKey() + " to " + r1 + ", " +
				getWishCountKey() + " to " + r3;
			Log.i(tag, str);

			kotlin.Pair pinCount = new kotlin.Pair(getPinCountKey(), r1);
			kotlin.Pair wishCount = new kotlin.Pair(getWishCountKey(), r3);

			Map map = kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{pinCount, wishCount});
			SetOptions merge = SetOptions.merge();
			// Merging leaves the profile's other fields as they are.
			this.statLocation.set(map, merge);
			// The statistics cards follow the pins; a place reaches the "explored" card through its parent pin's recount.
			if (getPinType() == PinType.PIN) {
				StatsManager.INSTANCE.updatePinStats();
			}
			if (countParents) {
				// Only parents of changed pins are recounted; a LinkedHashSet drops duplicate ids
				// and keeps first-seen order.
				LinkedHashSet parentIDSet = new LinkedHashSet();
				for (Pin pin : (ArrayList<Pin>) elems) {
					parentIDSet.addAll(pin.getParentIDs());
				}
				LinkedHashMap idToStats = new LinkedHashMap();
				Iterator parentID = parentIDSet.iterator();
				while (parentID.hasNext()) {
					idToStats.put((String) parentID.next(), new PinStat(0L, 0L));
				}
				// Every item adds to a parent it lists if that parent is being recounted: with
				// parent FR changed, items A(FR), wishlisted B(FR) and C(DE) give FR pin 1, wish
				// 1, and DE is left alone.
				for (Pin pin : (List<Pin>) this.items) {
					for (String parent : pin.getParentIDs()) {
						if (!idToStats.containsKey(parent)) {
							continue;
						}
						boolean wishlist = pin.getWishlist();
						Object found = idToStats.get(parent);
						w5.k_2.g(found);
						PinStat stat = (PinStat) found;
						if (wishlist) {
							stat.setWishCount(stat.getWishCount() + 1L);
							continue;
						}
						stat.setPinCount(stat.getPinCount() + 1L);
					}
				}
				// Each (parent id, PinStat) pair is passed in map order to the counter through the
				// adapter.
				PinManagerCounter pinMan = new PinManagerCounter(0, this, incWishlist);
				idToStats.forEach(new BiConsumerAdapter(pinMan));
			}
			str = "COUNT " + this.items.size();
			Log.i(tag, str);

			StringBuilder sb = new StringBuilder();
			sb.append("ALL ");

			ArrayList names = new ArrayList(this.items.size());
			for (Pin pin : (Iterable<Pin>) this.items) {
				names.add(pin.getName());
			}
			sb.append(names);

			str = sb.toString();
			Log.i(tag, str);
			if (this.firstLoad && getPinType() == PinType.PIN) {
				PTGlobal inst = PTGlobal.instance;

				// Null when PTGlobal has no instance, in which case the cleanup is skipped for
				// good because firstLoad is still cleared.
				Iterable r5 = inst != null ? inst.getOrCreateHelper().items : null;
				if (r5 != null) {
					// Deletes the parent stats of countries that no pin refers to any more.
					for (Pin pin : (Iterable<Pin>) r5) {
						Object match = null;
						Iterator it = this.items.iterator();
						while (it.hasNext()) {
							Object candidate = it.next();
							// A helper pin matches when any item shares its iso; the scan costs
							// items times helper entries.
							if (w5.k_2.b(((Pin) candidate).getIso(), pin.getIso())) {
								match = candidate;
								break;
							}
						}
						if (match == null) {
							parentStatLocation.document(pin.getIso()).delete();
						}
					}
				}
				this.firstLoad = false;
			}
		}
	}

	@Override
	public void saveElement(Pin element, String id, kotlin.jvm.functions.Function1 callback) {
		// Saves go through addPin, so subclasses that override addPin change saving too.
		addPin((Pin)element, id, callback);
	}
}
