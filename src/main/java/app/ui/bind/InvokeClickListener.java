/*
 * Click listener that runs a stored no-argument callback if it is not null. Every value of kind
 * reaches the same call, whichever switch branch takes it.
 */
package app.ui.bind;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeClickListener implements View.OnClickListener
{
	public final int kind;
	public final Function0 action;
	
	public InvokeClickListener(final Function0 action, final int kind) { this.kind = kind; this.action = action; }
	
	public @Override final void onClick(final View v)
	{
		switch (kind)
		{
			case 0:
			{
				if (action != null)
					action.invoke();
				
				break;
			}
			
			default:
			{
				if (action != null)
					action.invoke();
			}
		}
	}
}
