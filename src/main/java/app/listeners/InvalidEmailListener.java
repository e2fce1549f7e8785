/*
 * Turns a failed task into a localized message for a Kotlin callback, chosen by the mode fixed at
 * construction.
 */
package app.listeners;

import android.content.Context;

import com.google.android.gms.tasks.OnFailureListener;
import com.evrerio.evrerio.R;

public final class InvalidEmailListener implements OnFailureListener {
	public final int mode;
	public final kotlin.jvm.functions.Function1 completion;
	public final Context context;

	public InvalidEmailListener(kotlin.jvm.functions.Function1 completion, Context context, int mode) {
		this.mode = mode;

		this.completion = completion;
		this.context = context;
	}

	@Override
	public final void onFailure(Exception it) {
		int mode = this.mode;
		Context context = this.context;
		kotlin.jvm.functions.Function1 completion = this.completion;

		// Mode 0 sends the invalid_email string and every other mode the unknown_error string; the
		// exception itself is never passed on, only the message text.
		switch (mode) {
			case 0: {
				w5.k_2.j(completion, "$completion");
				w5.k_2.j(context, "$context");
				w5.k_2.j(it, "it");
				// Resources are resolved only when the failure arrives, through the context held
				// since construction.
				String string = context.getString(R.string.invalid_email);
				w5.k_2.i(string, "context.getString(R.string.invalid_email)");
				completion.invoke(string);
				return;
			}
			default: {
				w5.k_2.j(completion, "$completion");
				w5.k_2.j(context, "$context");
				w5.k_2.j(it, "it");
				String string2 = context.getString(R.string.unknown_error);
				w5.k_2.i(string2, "context.getString(R.string.unknown_error)");
				completion.invoke(string2);
				return;
			}
		}
	}
}
