/*
 * Binds a country row of the pin drawer to typed fields, with a FrameLayout root. inflate builds
 * the layout and passes the root to bind, which looks up six child views and returns a binding
 * only when every one is present. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

/**
 * Binding for a country row of the pin drawer, with its nested list of pins.
 */
public final class DrawerBinding implements ItemViewHolder {
  /**
   * Top view; bind casts the inflated root to FrameLayout, so a root of another type throws a
   * ClassCastException there.
   */
  public final FrameLayout rootView;

  public final LinearLayout container;

  /**
   * iconView holds the view with id countryFlag, and titleView holds the one with id countryLabel.
   */
  public final ImageView iconView;

  public final TextView titleView;

  /**
   * expandView holds the view with id countryLabelContainer, and arrowView below holds
   * expandCollapse.
   */
  public final ConstraintLayout expandView;

  public final ImageView arrowView;

  /**
   * Holds the view with id rvPins.
   */
  public final RecyclerView nestedList;

  public DrawerBinding(FrameLayout rootView, LinearLayout container, ImageView iconView,
      TextView titleView, ConstraintLayout expandView, ImageView arrowView,
      RecyclerView nestedList) {
    this.rootView = rootView;
    this.container = container;
    this.iconView = iconView;
    this.titleView = titleView;
    this.expandView = expandView;
    this.arrowView = arrowView;
    this.nestedList = nestedList;
  }

  @Override
  public final FrameLayout getRoot() {
    return rootView;
  }

  public static DrawerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DrawerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the row's own root comes back for bind. Attaching is done by hand
    // on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.drawercard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static DrawerBinding bind(View rootView) {
    int id;
    // A null lookup breaks out before the return while id keeps the failing id. Lookups run in
    // field order, so the first missing view is the one named.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      id = R.id.countryFlag;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.countryLabel;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.countryLabelContainer;
      ConstraintLayout expandView = ViewBindings.findChildViewById(rootView, id);
      if (expandView == null) {
        break missingId;
      }
      id = R.id.expandCollapse;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }
      id = R.id.rvPins;
      RecyclerView nestedList = ViewBindings.findChildViewById(rootView, id);
      if (nestedList == null) {
        break missingId;
      }
      return new DrawerBinding((FrameLayout) rootView, container, iconView, titleView, expandView,
          arrowView, nestedList);
    }
    // Example: if container, countryFlag and countryLabel are found but countryLabelContainer is
    // not, the message names R.id.countryLabelContainer by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
