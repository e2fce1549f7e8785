/*
 * Reports a finished task to an optional Kotlin callback, passing the task's exception, which the
 * task API leaves null on success.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TaskCompleteListener implements OnCompleteListener {
	public final int mode;
	public final kotlin.jvm.functions.Function1 callback;

	public TaskCompleteListener(kotlin.jvm.functions.Function1 callback, int mode) {
		this.mode = mode;

		this.callback = callback;
	}

	@Override
	public final void onComplete(Task it) {
		int mode = this.mode;
		kotlin.jvm.functions.Function1 callback = this.callback;

		// Every branch runs the same steps, so mode changes nothing here; PinManager.addPin passes
		// 1 or 2. A null callback makes completion silent.
		switch (mode) {
			case 0:
				w5.k_2.j(it, "it");
				if (callback != null) {
					// Success and failure take the same path; callers tell them apart by checking
					// the argument for null.
					callback.invoke(it.getException());
				}
				return;
			case 1:
				w5.k_2.j(it, "it");
				if (callback != null) {
					callback.invoke(it.getException());
				}
				return;
			case 2:
				w5.k_2.j(it, "it");
				if (callback != null) {
					callback.invoke(it.getException());
				}
				return;
			case 3:
				w5.k_2.j(it, "it");
				if (callback != null) {
					callback.invoke(it.getException());
				}
				return;
			default:
				w5.k_2.j(it, "it");
				if (callback != null) {
					callback.invoke(it.getException());
				}
				return;
		}
	}
}
