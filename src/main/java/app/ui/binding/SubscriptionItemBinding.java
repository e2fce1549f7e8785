/*
 * Holds the views of one subscription_item row: the root and five children found by id. inflate
 * builds the row, optionally adds it to a parent, and passes it to bind. bind checks the five ids
 * in a fixed order and either returns the binding or throws naming the absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

/**
 * Binding for an offer of the subscription screen.
 */
public final class SubscriptionItemBinding implements ItemViewHolder {
  public final ConstraintLayout rootView;

  public final LinearLayout cardView;

  public final ImageView iconView;

  public final TextView priceView;

  public final TextView titleView;

  public final TextView badgeView;

  public SubscriptionItemBinding(ConstraintLayout rootView, LinearLayout cardView,
      ImageView iconView, TextView priceView, TextView titleView, TextView badgeView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.priceView = priceView;
    this.titleView = titleView;
    this.badgeView = badgeView;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static SubscriptionItemBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; use the
    // three-argument form with the list as parent when they matter.
    return inflate(inflater, null, false);
  }

  public static SubscriptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.subscription_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static SubscriptionItemBinding bind(View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the constructor to the throw. The
    // checks run in the order bgLL, imageView23, priceTV, titleTV, trialTV, so when two are absent
    // the earlier one is reported.
    missingId: {
      id = R.id.bgLL;
      LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.imageView23;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.priceTV;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }
      id = R.id.titleTV;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.trialTV;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }
      // rootView itself is not looked up but cast, so a root that is not a ConstraintLayout raises
      // ClassCastException instead of the missing-view error.
      return new SubscriptionItemBinding((ConstraintLayout) rootView, cardView, iconView, priceView,
          titleView, badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
