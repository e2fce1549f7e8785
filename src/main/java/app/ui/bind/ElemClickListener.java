/*
 * Click listener that passes its stored document and list position to a two-argument callback when
 * the view is clicked. If the callback is null, the click does nothing.
 */
package app.ui.bind;

import android.view.View;

import app.sync.firestore.Document;

import kotlin.jvm.functions.Function2;

public final class ElemClickListener implements View.OnClickListener
{
	public final Function2 action;
	public final Document elem;
	public final int position;

	public ElemClickListener(final Function2 action, final Document elem, final int position) { this.action = action; this.elem = elem; this.position = position; }

	public @Override final void onClick(final View v)
	{
		final Document document = elem;
		w5.k_2.j(document, "$elem");

		if (action != null)
			action.invoke(document, position);
	}
}
