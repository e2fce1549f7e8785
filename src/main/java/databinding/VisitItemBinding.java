package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrerio.evrerio.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.ItemViewHolder;

/**
 * View binding of visit_list_item: one visit (trip) row with its travel mode, connector and dates.
 */
public final class VisitItemBinding implements ItemViewHolder {
  public final LinearLayout rootView;

  public final ImageView modeIcon;

  public final View connector;

  public final TextView startText;

  public final TextView endText;

  public VisitItemBinding(LinearLayout rootView, ImageView modeIcon, View connector,
      TextView startText, TextView endText) {
    this.rootView = rootView;
    this.modeIcon = modeIcon;
    this.connector = connector;
    this.startText = startText;
    this.endText = endText;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static VisitItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    return bind(inflater.inflate(R.layout.visit_list_item, parent, false));
  }

  public static VisitItemBinding bind(View rootView) {
    int id = R.id.modeIcon;
    ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
    if (modeIcon != null) {
      id = R.id.connector;
      View connector = ViewBindings.findChildViewById(rootView, id);
      if (connector != null) {
        id = R.id.startText;
        TextView startText = ViewBindings.findChildViewById(rootView, id);
        if (startText != null) {
          id = R.id.endText;
          TextView endText = ViewBindings.findChildViewById(rootView, id);
          if (endText != null) {
            return new VisitItemBinding((LinearLayout) rootView, modeIcon, connector, startText, endText);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
