/*
 * Binds a LinearLayout row with a leading icon, title, trailing icon and subtitle, and can build
 * itself from a layout resource through the static inflate method. Inflate looks up each required
 * child in a fixed order and constructs the binding only when every one of the six lookups yields
 * a non-null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ItemViewHolder;
import id.g_2;

public final class InfoRowBinding implements ItemViewHolder {
	public final LinearLayout rootView;
	public final ImageView iconView;
	public final TextView titleText;
	public final ImageView badgeIcon;
	public final TextView subtitleText;

	public InfoRowBinding(LinearLayout rootView, ImageView leftIcon,
			TextView titleText, ImageView rightIcon, TextView subtitleText) {
		this.rootView = rootView;
		this.iconView = leftIcon;
		this.titleText = titleText;
		this.badgeIcon = rightIcon;
		this.subtitleText = subtitleText;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

	public static InfoRowBinding inflate(LayoutInflater inflater, ViewGroup parent) {
		// Passing false keeps the inflated row detached from parent, while parent is still used to
		// produce its layout parameters.
		View view = inflater.inflate(2131493030, parent, false);
		// id is reassigned before every lookup, so when one comes back null it still holds the ID
		// that failed.
		int id = 2131296410;
		ImageView leftIcon = (ImageView) g_2.h(view, id);
		if (leftIcon != null) {
			id = 2131296509;
			TextView titleText = (TextView) g_2.h(view, id);
			if (titleText != null) {
				id = 2131296570;
				View spacer = g_2.h(view, id);
				if (spacer != null) {
					id = 2131296653;
					ImageView rightIcon = (ImageView) g_2.h(view, id);
					if (rightIcon != null) {
						id = 2131296741;
						ImageView missingIcon = (ImageView) g_2.h(view, id);
						if (missingIcon != null) {
							id = 2131297058;
							TextView subtitleText = (TextView) g_2.h(view, id);
							if (subtitleText != null) {
								return new InfoRowBinding((LinearLayout) view, leftIcon, titleText, rightIcon,
										subtitleText);
							}
						}
					}
				}
			}
		}
		// Reached only when some lookup returned null; getResourceName turns the saved ID into its
		// resource name for the exception message.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
