/*
 * Groups a ConstraintLayout root with an icon image view and a title text view, so callers reach
 * the row's children through final fields and its root through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ItemViewHolder;

public final class ConstraintItemBinding implements ItemViewHolder {
	public final ConstraintLayout rootView;
	public final ImageView iconView;
	public final TextView titleText;

	public ConstraintItemBinding(ConstraintLayout rootView, ImageView iconView,
			TextView titleText) {
		this.rootView = rootView;
		this.iconView = iconView;
		this.titleText = titleText;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

}
