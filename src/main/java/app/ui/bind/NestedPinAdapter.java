/*
 * Pin list adapter with an optional header row. A non-null header callback turns on the base
 * class's header flag, and getItemId uses the same test to treat position 0 as the header and
 * shift the pin rows down by one.
 */
package app.ui.bind;

import android.content.Context;
import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.CallbackDispatcher;

import adapters.FireBindingAdapter;
import app.callbacks.SearchFunctions;
import app.listeners.ViewHolderFactory;
import app.map.CallbackAdapter;
import app.sync.firestore.DataManager;
import app.sync.firestore.ObservableList;

import com.evrerio.evrerio.dataclasses.Pin;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function1;

public final class NestedPinAdapter extends FireBindingAdapter
{
	public final Function1 header;
	/**
	 * Static, so this flag and the set below are shared by every instance.
	 */
	public static boolean expanded;
	public static final LinkedHashSet expandedPins = new LinkedHashSet<>();
	public static final int emptyIconRes;
	public static String titleText;
	
	static
	{
		new SparseArray<>();
		Collections.newSetFromMap(new IdentityHashMap<>());
		emptyIconRes = 2131165835;
		titleText = "";
	}
	
	public NestedPinAdapter(final Context context, final DataManager d, final DataManager mesh, final SearchFunctions functions, final Function1 header, final Function1 onAction, final boolean edit, final String key)
	{
		super(new ViewHolderFactory(context, 1), new ViewHolderFactory(context, 2), null, d, key, null, 0, true, header != null, false, false, new CallbackAdapter(header, 6), null, new CallbackDispatcher(16, context, null), new PinItemBinder(context, mesh, key, functions, d, edit, onAction), "NestedPinListAdapter", 2291404);
		this.header = header;
	}

	@Override
	public final long getItemId(int position)
	{
		final ObservableList mData = manager;
		// An empty list gives id 0 at every position.
		if (mData != null && mData.items != null && mData.items.isEmpty())
			return 0;

		// The header row always gets this one fixed id.
		if (header != null && position == 0)
			return 87384;

		//the header row shifts the pin rows by one
		long itemId = 0;
		if (mData != null && mData.items != null)
		{
			final Pin item = (Pin) mData.items.get(position - (header != null ? 1 : 0));
			// A pin's id is the hash of its ISO code, or 0 when the pin or the code is null. With
			// a header, position 3 reads item 2.
			itemId = item != null ? (item.getIso() != null ? item.getIso().hashCode() : 0) : 0;
		}

		Log.i(tag, "ITEM ID " + position + " -- " + itemId);
		return itemId;
	}
}
