/*
 * Binds a LinearLayout that is already inflated. bind looks up the title, divider, icon and
 * subtitle by ID in that order and returns a holder only when all four exist. Otherwise it throws,
 * naming the first ID it could not find. Nothing is inflated or attached here, so the caller keeps
 * control of the view and its parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrerio.evrerio.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.ItemViewHolder;

public final class LinearTextBinding implements ItemViewHolder {
  public final LinearLayout rootView;

  public final TextView titleView;

  public final View dividerView;

  public final ImageView iconView;

  public final TextView subtitleView;

  public LinearTextBinding(LinearLayout rootView, TextView titleView,
      View dividerView, ImageView iconView, TextView subtitleView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.iconView = iconView;
    this.subtitleView = subtitleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root must be a LinearLayout. It is cast only after all four lookups succeed, so a root of
   * another class passes the lookups and then throws ClassCastException.
   */
  public static LinearTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.divider;
      // Kept as a plain View, so any view class with the divider ID is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Arguments follow the constructor order, so each lookup goes to the field of the matching
      // name.
      return new LinearTextBinding((LinearLayout) rootView, titleView, dividerView, iconView,
          subtitleView);
    }
    // id was set just before the failed lookup. For example, a missing icon makes the message name
    // the iconView ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
