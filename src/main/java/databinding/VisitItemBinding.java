/*
 * Holds the LinearLayout root of visit_list_item and its four child views, each found once by id
 * so row code can use them without repeated lookups. Both inflate overloads end in bind, which
 * checks every view before building the binding.
 */
package databinding;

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
 * Binding for a trip row: mode of travel, its start and end dates and the line that joins rows.
 */
public final class VisitItemBinding implements ItemViewHolder {
  public final LinearLayout rootView;

  public final ImageView modeIcon;

  public final TextView startText;

  public final TextView endText;

  public final View connector;

  public VisitItemBinding(LinearLayout rootView, ImageView modeIcon, TextView startText,
      TextView endText, View connector) {
    this.rootView = rootView;
    this.modeIcon = modeIcon;
    this.startText = startText;
    this.endText = endText;
    this.connector = connector;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static VisitItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static VisitItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false gives the root layout params made for that parent but attaches it
    // only when asked; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.visit_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static VisitItemBinding bind(View rootView) {
    // id always holds the id being looked up, so after a break it names the missing view.
    int id;
    // Any failed lookup breaks out to the error below; the return inside this block runs only when
    // all four views are found.
    missingId: {
      id = R.id.modeIcon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }
      id = R.id.startText;
      TextView startText = ViewBindings.findChildViewById(rootView, id);
      if (startText == null) {
        break missingId;
      }
      id = R.id.endText;
      TextView endText = ViewBindings.findChildViewById(rootView, id);
      if (endText == null) {
        break missingId;
      }
      id = R.id.connector;
      View connector = ViewBindings.findChildViewById(rootView, id);
      if (connector == null) {
        break missingId;
      }
      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new VisitItemBinding((LinearLayout) rootView, modeIcon, startText, endText, connector);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
