/*
 * Holds every child view of a settings panel under a FrameLayout root, in either of two layout
 * variants. Each constructor fixes mode to its own variant: the first receives RecyclerViews, a
 * CardView and plain rows, the second SettingsButton rows, Switch controls and extra dividers.
 * Many fields are declared with broad types such as View or ViewGroup so one field can hold the
 * differing class from either variant, which means a caller needing a narrower type must check
 * mode before casting.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.evrerio.evrerio.ui.SettingsButton;

import viewbinding.ItemViewHolder;

public final class SettingsPanelBinding implements ItemViewHolder {
	// 0 for the list layout, 1 for the settings-button layout
	public final int mode;

	public final FrameLayout frame;

	public final LinearLayout header;

	/**
	 * A RecyclerView in mode 0 and a SettingsButton in mode 1; assigning both to a ViewGroup field
	 * compiles only because SettingsButton is a ViewGroup subtype.
	 */
	public final ViewGroup primaryList;

	public final TextView titleView;

	public final ImageView iconA;

	public final ImageView iconB;

	public final TextView subtitleView;

	public final ImageView iconC;

	public final LinearLayout rowA;

	public final ImageView iconD;

	public final LinearLayout rowB;

	public final TextView valueView;

	/**
	 * A RecyclerView in mode 0 but a Switch in mode 1, which is why the field is typed only as
	 * View.
	 */
	public final View secondList;

	public final LinearLayout rowC;

	public final LinearLayout rowD;

	public final ImageView iconE;

	public final LinearLayout rowE;

	/**
	 * Like secondList, a RecyclerView in mode 0 and a Switch in mode 1.
	 */
	public final View thirdList;

	/**
	 * A LinearLayout in mode 0 and a plain View in mode 1.
	 */
	public final View dividerA;

	public final TextView labelView;

	/**
	 * A TextView in mode 0 and a FrameLayout in mode 1.
	 */
	public final View dividerB;

	public final View sectionA;

	public final View dividerC;

	/**
	 * A RecyclerView in mode 0 and a SettingsButton in mode 1.
	 */
	public final ViewGroup container;

	public final View sectionB;

	public final LinearLayout rowF;

	/**
	 * Holds a CardView in mode 0 but a SettingsButton in mode 1.
	 */
	public final ViewGroup cardView;

	/**
	 * An ImageView in mode 0 and a plain View in mode 1.
	 */
	public final View sectionC;

	public final View sectionD;

	/**
	 * A RecyclerView only in mode 0; in mode 1 it holds a SettingsButton.
	 */
	public final ViewGroup recyclerView;

	public final View sectionE;

	public final View sectionF;

	public final View sectionG;

	public SettingsPanelBinding(FrameLayout frame, LinearLayout header, RecyclerView primaryList,
			TextView titleView, ImageView iconA, ImageView iconB, TextView subtitleView, ImageView iconC, LinearLayout rowA,
			ImageView iconD, LinearLayout rowB, TextView valueView, RecyclerView secondList, LinearLayout rowC,
			LinearLayout rowD, ImageView iconE, LinearLayout rowE, RecyclerView thirdList, LinearLayout dividerA,
			TextView labelView, TextView dividerB, TextView sectionA, LinearLayout dividerC, RecyclerView container,
			TextView sectionB, LinearLayout rowF, CardView cardView, ImageView sectionC, TextView sectionD,
			RecyclerView recyclerView, TextView sectionE, TextView sectionF, TextView sectionG) {
		this.mode = 0;
		this.frame = frame;
		this.header = header;
		this.primaryList = primaryList;
		this.titleView = titleView;
		this.iconA = iconA;
		this.iconB = iconB;
		this.subtitleView = subtitleView;
		this.iconC = iconC;
		this.rowA = rowA;
		this.iconD = iconD;
		this.rowB = rowB;
		this.valueView = valueView;
		this.secondList = secondList;
		this.rowC = rowC;
		this.rowD = rowD;
		this.iconE = iconE;
		this.rowE = rowE;
		this.thirdList = thirdList;
		this.dividerA = dividerA;
		this.labelView = labelView;
		this.dividerB = dividerB;
		this.sectionA = sectionA;
		this.dividerC = dividerC;
		this.container = container;
		this.sectionB = sectionB;
		this.rowF = rowF;
		this.cardView = cardView;
		this.sectionC = sectionC;
		this.sectionD = sectionD;
		this.recyclerView = recyclerView;
		this.sectionE = sectionE;
		this.sectionF = sectionF;
		this.sectionG = sectionG;
	}

	/**
	 * Takes its views in a different order from the first constructor, so arguments must be
	 * matched by name, not by position, when moving code between the two.
	 */
	public SettingsPanelBinding(FrameLayout frame, SettingsButton rowB, SettingsButton rowC, SettingsButton rowD,
			SettingsButton rowE, View dividerA, View dividerC, SettingsButton rowF, ImageView iconA,
			SettingsButton primaryList, Switch secondList, Switch thirdList, ImageView iconB, ImageView iconC,
			SettingsButton container, ImageView iconD, LinearLayout header, TextView titleView,
			SettingsButton recyclerView, TextView subtitleView, FrameLayout dividerB, LinearLayout rowA,
			SettingsButton sectionA, SettingsButton sectionB, SettingsButton sectionD, TextView valueView,
			SettingsButton sectionE, ImageView iconE, TextView labelView, View sectionF, View sectionG,
			View sectionC, SettingsButton cardView) {
		this.mode = 1;
		this.frame = frame;
		this.rowB = rowB;
		this.rowC = rowC;
		this.rowD = rowD;
		this.rowE = rowE;
		this.dividerA = dividerA;
		this.dividerC = dividerC;
		this.rowF = rowF;
		this.iconA = iconA;
		this.primaryList = primaryList;
		this.secondList = secondList;
		this.thirdList = thirdList;
		this.iconB = iconB;
		this.iconC = iconC;
		this.container = container;
		this.iconD = iconD;
		this.header = header;
		this.titleView = titleView;
		this.recyclerView = recyclerView;
		this.subtitleView = subtitleView;
		this.dividerB = dividerB;
		this.rowA = rowA;
		this.sectionA = sectionA;
		this.sectionB = sectionB;
		this.sectionD = sectionD;
		this.valueView = valueView;
		this.sectionE = sectionE;
		this.iconE = iconE;
		this.labelView = labelView;
		this.sectionF = sectionF;
		this.sectionG = sectionG;
		this.sectionC = sectionC;
		this.cardView = cardView;
	}

	@Override
	public final View getRoot() {
		// Both variants share the FrameLayout root, so getRoot needs no mode check, unlike reads
		// of the other fields.
		return frame;
	}

}
