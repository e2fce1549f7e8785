/*
 * Binds a swipeable list row whose root is a SwipeRevealLayout holding icons, a title and two
 * LinearLayout panels, and builds it from a layout through the static inflate method. Inflate
 * checks eight child lookups in order and returns a binding only when each yields a view;
 * otherwise it throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import viewbinding.ItemViewHolder;
import id.g_2;

public final class SwipeItemBinding implements ItemViewHolder {
	public final SwipeRevealLayout rootView;

	/**
	 * When built by inflate this is the same object as rootView, since the inflated view is passed
	 * for both.
	 */
	public final SwipeRevealLayout swipeLayout;

	public final ImageView leftIcon;

	public final LinearLayout leftPanel;

	public final ImageView rightIcon;

	public final TextView titleText;

	public final LinearLayout rightPanel;

	public final ImageView actionIcon;

	public SwipeItemBinding(SwipeRevealLayout rootView, ImageView leftIcon, LinearLayout leftPanel,
			ImageView rightIcon, TextView titleText, LinearLayout rightPanel, ImageView actionIcon,
			SwipeRevealLayout swipeLayout) {
		this.rootView = rootView;
		this.leftIcon = leftIcon;
		this.leftPanel = leftPanel;
		this.rightIcon = rightIcon;
		this.titleText = titleText;
		this.rightPanel = rightPanel;
		this.actionIcon = actionIcon;
		this.swipeLayout = swipeLayout;
	}

	@Override
	public final View getRoot() {
		return rootView;
	}

	public static SwipeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
		View view = inflater.inflate(2131492926, parent, false);
		// id always holds the ID of the lookup in progress, which the exception at the end relies
		// on to name the failing view.
		int id = 2131296405;
		ImageView leftIcon = (ImageView) g_2.h(view, id);
		if (leftIcon != null) {
			id = 2131296576;
			View findChildViewById = g_2.h(view, id);
			if (findChildViewById != null) {
				id = 2131296719;
				ImageView rightIcon = (ImageView) g_2.h(view, id);
				if (rightIcon != null) {
					id = 2131296792;
					LinearLayout leftPanel = (LinearLayout) g_2.h(view, id);
					if (leftPanel != null) {
						id = 2131296861;
						// This image, found at the fifth step, is the one the constructor stores
						// as rightIcon.
						ImageView rightIcon2 = (ImageView) g_2.h(view, id);
						if (rightIcon2 != null) {
							id = 2131296907;
							TextView titleText = (TextView) g_2.h(view, id);
							if (titleText != null) {
								id = 2131296964;
								LinearLayout rightPanel = (LinearLayout) g_2.h(view, id);
								if (rightPanel != null) {
									id = 2131297034;
									ImageView actionIcon = (ImageView) g_2.h(view, id);
									if (actionIcon != null) {
										// Casting view to SwipeRevealLayout throws
										// ClassCastException if the layout's root is of a
										// different class.
										return new SwipeItemBinding((SwipeRevealLayout) view, leftIcon, leftPanel,
												rightIcon2, titleText, rightPanel, actionIcon,
												(SwipeRevealLayout) view);
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only after some lookup returned null; the message carries that ID's resource
		// name so the layout mismatch is easy to trace.
		String missingId = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

}
