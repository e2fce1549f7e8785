/*
 * Binds a RelativeLayout item holding a title, a subtitle and an icon, created either directly or
 * through inflate, which fills the layout and collects its children. Inflate requires four child
 * views, found in a fixed order, and builds the binding only once all four are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.ItemViewHolder;
import id.g_2;

public final class RelativeItemBinding implements ItemViewHolder {
	public final RelativeLayout rootView;

	public final ImageView iconView;

	public final TextView subtitleText;

	public final TextView titleText;

	public RelativeItemBinding(RelativeLayout rootView, TextView titleText, TextView subtitleText,
			ImageView iconView) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.iconView = iconView;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

	public static RelativeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(2131492946, parent, false);
		// The subtitle is looked up before the title, yet the constructor takes the title first,
		// so argument order differs from lookup order.
		int id = 2131296618;
		TextView subtitleText = (TextView) g_2.h(view, id);
		if (subtitleText != null) {
			id = 2131296619;
			TextView titleText = (TextView) g_2.h(view, id);
			if (titleText != null) {
				id = 2131296714;
				ImageView iconView = (ImageView) g_2.h(view, id);
				if (iconView != null) {
					id = 2131296983;
					LinearLayout textContainer = (LinearLayout) g_2.h(view, id);
					if (textContainer != null) {
						return new RelativeItemBinding((RelativeLayout) view, titleText, subtitleText, iconView);
					}
				}
			}
		}
		// Whichever lookup failed left its ID in id, so the thrown NullPointerException names the
		// first missing view rather than giving a generic error.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
