/*
 * Holds the views of the swipecard layout, whose root is a SwipeRevealLayout. inflate builds the
 * tree and passes it to bind, which looks up eight children by id in a fixed order and stops at
 * the first absent one. The root is stored twice, as rootView and as swipeLayout, so both fields
 * always refer to the same object; getRoot returns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

/**
 * Binding for a pin row that swipes open to show its delete button; the root is also the swipe
 * layout.
 */
public final class SwipeCardBinding implements ItemViewHolder {
  public final SwipeRevealLayout rootView;

  public final ImageButton deleteButton;

  public final View dividerLine;

  public final ImageView expandButton;

  public final LinearLayout deletePanel;

  public final ImageView pinImage;

  public final TextView wishlistLabel;

  public final TextView titleLabel;

  public final ConstraintLayout selectButton;

  /**
   * Not looked up by id: bind passes the root view here, so code that reads swipeLayout and code
   * that calls getRoot act on one layout.
   */
  public final SwipeRevealLayout swipeLayout;

  public SwipeCardBinding(SwipeRevealLayout rootView, ImageButton deleteButton, View dividerLine,
      ImageView expandButton, LinearLayout deletePanel, ImageView pinImage, TextView wishlistLabel,
      TextView titleLabel, ConstraintLayout selectButton, SwipeRevealLayout swipeLayout) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.dividerLine = dividerLine;
    this.expandButton = expandButton;
    this.deletePanel = deletePanel;
    this.pinImage = pinImage;
    this.wishlistLabel = wishlistLabel;
    this.titleLabel = titleLabel;
    this.selectButton = selectButton;
    this.swipeLayout = swipeLayout;
  }

  @Override
  public final SwipeRevealLayout getRoot() {
    return rootView;
  }

  public static SwipeCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SwipeCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so inflate returns the SwipeRevealLayout itself; with true it would
    // return the parent, and the casts in bind would be applied to the parent instead.
    View root = inflater.inflate(R.layout.swipecard, parent, false);
    if (attachToParent) {
      // Throws NullPointerException from addView when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static SwipeCardBinding bind(View rootView) {
    int id;
    // After a break, id still holds the failing lookup: with btnRemove and divider present but
    // ivArrow absent, the message names ivArrow and the remaining five ids are never searched.
    missingId: {
      id = R.id.btnRemove;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.divider;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }
      id = R.id.ivArrow;
      ImageView expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }
      id = R.id.layoutDelete;
      LinearLayout deletePanel = ViewBindings.findChildViewById(rootView, id);
      if (deletePanel == null) {
        break missingId;
      }
      id = R.id.listIV;
      ImageView pinImage = ViewBindings.findChildViewById(rootView, id);
      if (pinImage == null) {
        break missingId;
      }
      id = R.id.listWishlistLabel;
      TextView wishlistLabel = ViewBindings.findChildViewById(rootView, id);
      if (wishlistLabel == null) {
        break missingId;
      }
      id = R.id.nameLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }
      id = R.id.parentPin;
      ConstraintLayout selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }
      // Reached only when all eight children exist; the root is then cast twice, and a root of
      // another type throws ClassCastException.
      return new SwipeCardBinding((SwipeRevealLayout) rootView, deleteButton, dividerLine,
          expandButton, deletePanel, pinImage, wishlistLabel, titleLabel, selectButton,
          (SwipeRevealLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
