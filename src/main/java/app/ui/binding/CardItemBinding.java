/*
 * Holds a card view and its title text view together as one item binding; the card serves as the
 * root that getRoot returns.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import viewbinding.ItemViewHolder;

public final class CardItemBinding implements ItemViewHolder {
	public final CardView cardView;

	public final TextView titleText;

	public CardItemBinding(CardView cardView, TextView titleText) {
		super();
		this.cardView = cardView;
		this.titleText = titleText;
	}

	@Override
	public final View getRoot() {
		return cardView;
	}

}
