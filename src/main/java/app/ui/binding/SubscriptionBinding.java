/*
 * Holds the views of the activity_subscription layout, found once so callers read fields instead
 * of looking views up. Either inflate overload builds the view tree and hands it to bind. bind
 * finds each child by id and constructs the binding, or throws if one is absent. getRoot returns
 * the layout's root view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

/**
 * Binding for the subscription screen: its list of offers, the close button and the buy button.
 */
public final class SubscriptionBinding implements ItemViewHolder {
  public final ConstraintLayout rootView;

  public final ImageButton closeButton;

  public final RecyclerView recyclerView;

  public final Button primaryButton;

  public SubscriptionBinding(ConstraintLayout rootView, ImageButton closeButton,
      RecyclerView recyclerView, Button primaryButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.primaryButton = primaryButton;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static SubscriptionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SubscriptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given: the parent only supplies
    // layout params, and the view is added explicitly below so that bind always receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_subscription, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static SubscriptionBinding bind(View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.purchaseButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      return new SubscriptionBinding((ConstraintLayout) rootView, closeButton, recyclerView, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
