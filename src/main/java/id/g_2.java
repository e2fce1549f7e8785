package id;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View helpers used by the bindings.
 */
public final class g_2 {
	private g_2() {
	}

	/**
	 * The descendant of view (or view itself) with this id, or null.
	 */
	public static View h(View view, int id) {
		return ViewBindings.findChildViewById(view, id);
	}
}
