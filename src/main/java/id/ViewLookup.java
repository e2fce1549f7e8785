package id;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Looks up a view of a layout by id, for the screens that bind their views by hand.
 */
public final class ViewLookup {
	private ViewLookup() {
	}

	public static <T extends View> T findChildViewById(View rootView, int id) {
		return ViewBindings.findChildViewById(rootView, id);
	}

	public static View findChild(View rootView, int id) {
		return ViewBindings.findChildViewById(rootView, id);
	}
}
