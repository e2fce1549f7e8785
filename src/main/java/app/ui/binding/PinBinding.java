/*
 * Binds the onboarding_pin_item layout, one row per inflation. Both inflate overloads pass the new
 * root to bind, which requires three child views and builds the binding from them. The root
 * LinearLayout fills two fields.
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
 * Binding for a country row of the onboarding list: its check mark, flag and name; the root
 * doubles as the row background.
 */
public final class PinBinding implements ItemViewHolder {
  public final LinearLayout rootView;

  public final ImageView checkIcon;

  public final ImageView flagIcon;

  public final TextView nameText;

  public final LinearLayout background;

  public PinBinding(LinearLayout rootView, ImageView checkIcon, ImageView flagIcon,
      TextView nameText, LinearLayout background) {
    this.rootView = rootView;
    this.checkIcon = checkIcon;
    this.flagIcon = flagIcon;
    this.nameText = nameText;
    this.background = background;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static PinBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_pin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static PinBinding bind(View rootView) {
    int id;
    // Three lookups in fixed order; with flagIV and nameTV both absent, the message names flagIV,
    // the first one reached.
    missingId: {
      id = R.id.checkIV;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }
      id = R.id.flagIV;
      ImageView flagIcon = ViewBindings.findChildViewById(rootView, id);
      if (flagIcon == null) {
        break missingId;
      }
      id = R.id.nameTV;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      // The root is passed twice, as rootView and as background, so both fields refer to the same
      // LinearLayout; the cast throws ClassCastException if the layout root is another type.
      return new PinBinding((LinearLayout) rootView, checkIcon, flagIcon, nameText,
          (LinearLayout) rootView);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
