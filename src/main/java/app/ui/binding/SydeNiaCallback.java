/*
 * Holds the views of the search_pin_item layout, rooted in a LinearLayout. inflate builds the row
 * and hands it to bind, which looks up nine children by id in a fixed order. The instance is
 * constructed only when every lookup succeeds. A missing child ends the search, and the exception
 * names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

/**
 * Binding for a search result row: flag, name, country and its two actions (icon and label each).
 */
public final class SydeNiaCallback implements ItemViewHolder {
  public final LinearLayout rootView;

  public final ImageView icon;

  public final ImageView subIcon;

  /**
   * title and subtitle hold buttonText1 and buttonText2: the texts of the two actions whose images
   * are icon and subIcon and whose containers are primaryAction and secondaryAction.
   */
  public final TextView title;

  public final TextView subtitle;

  public final LinearLayout primaryAction;

  public final LinearLayout secondaryAction;

  /**
   * Holds countryLabel.
   */
  public final TextView breadTextView;

  /**
   * Holds flagImage.
   */
  public final ImageView header;

  /**
   * Holds nameLabel.
   */
  public final TextView iconLabel;

  public SydeNiaCallback(LinearLayout rootView, ImageView icon, ImageView subIcon, TextView title,
      TextView subtitle, LinearLayout primaryAction, LinearLayout secondaryAction,
      TextView breadTextView, ImageView header, TextView iconLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.subIcon = subIcon;
    this.title = title;
    this.subtitle = subtitle;
    this.primaryAction = primaryAction;
    this.secondaryAction = secondaryAction;
    this.breadTextView = breadTextView;
    this.header = header;
    this.iconLabel = iconLabel;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static SydeNiaCallback inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SydeNiaCallback inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the root's layout_ attributes as LayoutParams
    // while inflate still returns the row, not the parent; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.search_pin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static SydeNiaCallback bind(View rootView) {
    int id;
    // Each failed lookup breaks out with id unchanged: if buttonView2 is missing the message names
    // buttonView2, and countryLabel, flagImage and nameLabel are never searched.
    missingId: {
      id = R.id.buttonImage1;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.buttonImage2;
      ImageView subIcon = ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }
      id = R.id.buttonText1;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.buttonText2;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.buttonView1;
      LinearLayout primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }
      id = R.id.buttonView2;
      LinearLayout secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }
      id = R.id.countryLabel;
      TextView breadTextView = ViewBindings.findChildViewById(rootView, id);
      if (breadTextView == null) {
        break missingId;
      }
      id = R.id.flagImage;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      id = R.id.nameLabel;
      TextView iconLabel = ViewBindings.findChildViewById(rootView, id);
      if (iconLabel == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after all nine lookups
      // have succeeded.
      return new SydeNiaCallback((LinearLayout) rootView, icon, subIcon, title, subtitle,
          primaryAction, secondaryAction, breadTextView, header, iconLabel);
    }
    // getResourceName returns the package-qualified form, package:id/name, so the message reads
    // like the id written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
