/*
 * Wraps a container view and a divider, and uses the integer passed as type to decide which layout
 * class getRoot casts the container to.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ItemViewHolder;

public final class ConstraintHolderBinding implements ItemViewHolder {
	public final int mode;
	public final ViewGroup container;
	public final View divider;

	public ConstraintHolderBinding(ViewGroup container, View divider, int type) {
		this.mode = type;
		this.container = container;
		this.divider = divider;
	}

	@Override
	public final View getRoot() {
		// Mode 0 expects a ConstraintLayout and any other mode a LinearLayout; a container of the
		// other class makes the cast throw ClassCastException.
		switch (mode) {
			case 0:
				return (ConstraintLayout) container;
			case 1:
			default:
				return (LinearLayout) container;
		}
	}
}
