/*
 * Pairs a LinearLayout row with its single icon image view; getRoot hands back the row so it can
 * be attached as the item's root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import viewbinding.ItemViewHolder;

public final class IconRowBinding implements ItemViewHolder {
	@Override
	public final View getRoot() {
		return rootView;
	}

	public final LinearLayout rootView;

	public final ImageView iconView;

	public IconRowBinding(LinearLayout rootView, ImageView iconView) {
		this.rootView = rootView;
		this.iconView = iconView;
	}

}
