/*
 * Long-click listener that passes its stored document and list position to a two-argument
 * callback. It returns true, so the long click counts as consumed even when the callback is null.
 */
package app.ui.bind;

import android.view.View;

import app.sync.firestore.Document;

import kotlin.jvm.functions.Function2;

public final class ElemLongClickListener implements View.OnLongClickListener
{
	public final Function2 action;
	public final Document elem;
	public final int position;

	public ElemLongClickListener(final Function2 action, final Document elem, final int position) { this.action = action; this.elem = elem; this.position = position; }

	public @Override final boolean onLongClick(final View v)
	{
		final Document document = elem;
		w5.k_2.j(document, "$elem");

		if (action != null)
			action.invoke(document, position);

		return true;
	}
}
