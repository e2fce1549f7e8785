package app.ui.bind;

import android.content.Context;

/**
 * Holds one Context for its whole lifetime.
 */
public final class ContextHolder
{
	public final Context context;
	
	public ContextHolder(final Context context)
	{
		// The context is checked before it is stored.
		w5.k_2.j(context, "context");
		this.context = context;
	}
}
