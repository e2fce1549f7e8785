/*
 * Inflates the item_place row under a given parent and collects six child views by ID into a
 * holder with a RelativeLayout root. The lookups run in a fixed order, and the first missing ID
 * aborts with a NullPointerException that names it. A holder is therefore built only when every
 * view exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrerio.evrerio.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.ItemViewHolder;

public final class RelativeBinding implements ItemViewHolder {
  public final RelativeLayout rootView;

  public final ImageView iconView;

  public final TextView titleView;

  /**
   * Filled from the coverImage ID rather than from an ID of its own name.
   */
  public final ImageView badgeView;

  public final TextView subtitleView;

  /**
   * A nested RelativeLayout found by ID, distinct from rootView.
   */
  public final RelativeLayout containerView;

  public final TextView footerView;

  public RelativeBinding(RelativeLayout rootView, ImageView iconView,
      TextView titleView, ImageView badgeView, TextView subtitleView,
      RelativeLayout containerView, TextView footerView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.badgeView = badgeView;
    this.subtitleView = subtitleView;
    this.containerView = containerView;
    this.footerView = footerView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static RelativeBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // With attachToRoot false, the parent supplies layout params for the row, but the row is not
    // added to it here.
    View root = inflater.inflate(R.layout.item_place, parent, false);
    // Holds the ID of the lookup in progress so the message after a break can name it.
    int id;
    missingId: {
      id = R.id.placeIcon;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.placeTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView badgeView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.placeSubtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(root, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.containerView;
      RelativeLayout containerView = (RelativeLayout) ViewBindings.findChildViewById(root, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.footerView;
      TextView footerView = (TextView) ViewBindings.findChildViewById(root, id);
      if (footerView == null) {
        break missingId;
      }

      // Succeeds only if the top element of item_place is a RelativeLayout; otherwise the cast
      // throws ClassCastException.
      return new RelativeBinding((RelativeLayout) root, iconView, titleView, badgeView, subtitleView,
          containerView, footerView);
    }
    // Converts the numeric ID to its resource name, then throws. For example, a missing footer
    // yields a message ending in the footerView resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
