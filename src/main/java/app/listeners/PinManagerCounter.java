package app.listeners;

import com.evrerio.evrerio.dataclasses.PinStat;
import com.evrerio.evrerio.dataclasses.PinType;
import com.google.firebase.firestore.SetOptions;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Writes one parent's recount (parent id, PinStat) to the manager's parent stat collection, or
 * deletes the parent's stat document when no pin refers to it any more. A place's parent is the
 * user's own pin, which keeps its document with zero counts. The wish count only counts when
 * incWishlist is set.
 */
public final class PinManagerCounter implements Function2 {
	public final int kind;
	public final PinManager manager;
	public final boolean incWishlist;

	public PinManagerCounter(int kind, PinManager manager, boolean incWishlist) {
		this.kind = kind;
		this.manager = manager;
		this.incWishlist = incWishlist;
	}

	@Override
	public final Object invoke(Object parentId, Object value) {
		PinStat stat = (PinStat) value;
		long wishCount = this.incWishlist ? stat.getWishCount() : 0L;
		if (stat.getPinCount() + wishCount > 0L || this.manager.getPinType() == PinType.PLACE) {
			LinkedHashMap map = new LinkedHashMap();
			map.put(this.manager.pinCountField, stat.getPinCount());
			map.put(this.manager.wishCountField, wishCount);
			this.manager.parentStatLocation.document((String) parentId).set(map, SetOptions.merge());
		} else {
			this.manager.parentStatLocation.document((String) parentId).delete();
		}
		return Unit.INSTANCE;
	}
}
