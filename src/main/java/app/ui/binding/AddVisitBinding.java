/*
 * Gives typed access to the add-visit layout's views. inflate builds the layout and passes the
 * root to bind. bind looks up fifteen child views one by one and returns a binding only when all
 * of them are present; the first missing id ends the lookups with a NullPointerException that
 * names it. Field names often differ from layout ids, so the lookups in bind are the reference for
 * which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

/**
 * Binding for the add-visit screen. Several fields are named for the role of their view, not its
 * id.
 */
public final class AddVisitBinding implements ItemViewHolder {
  /**
   * Top view of the layout. bind casts the inflated root to ConstraintLayout, so a layout whose
   * root is of another type fails there with a ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final Switch exactStartSwitch;

  /**
   * startDateLayout holds the view with id beginModeOfTransport, and modeOfTravelLayout holds the
   * one with id beginVisitDateButton.
   */
  public final LinearLayout startDateLayout;

  public final LinearLayout modeOfTravelLayout;

  public final ImageView btnDelete;

  /**
   * Holds the view with id endDateLabel. Further down, nightsText, monthText and titleText hold
   * startDateLabel, startDateTV and tvModeOfTransportName.
   */
  public final TextView startDateText;

  public final TextView endDateText;

  public final Switch exactEndSwitch;

  public final LinearLayout endDateLayout;

  public final ImageView modeOfTravelIcon;

  /**
   * A SegmentedButtonGroup from the segmented-button library, found under id nightsSelector.
   */
  public final SegmentedButtonGroup endTypeGroup;

  public final ProgressBar progressBar;

  public final TextView saveButton;

  public final TextView nightsText;

  public final TextView monthText;

  public final TextView titleText;

  /**
   * Assigns each view without checking it; bind calls this only after all fifteen lookups have
   * returned non-null views.
   */
  public AddVisitBinding(ConstraintLayout rootView, Switch exactStartSwitch,
      LinearLayout startDateLayout, LinearLayout modeOfTravelLayout, ImageView btnDelete,
      TextView startDateText, TextView endDateText, Switch exactEndSwitch,
      LinearLayout endDateLayout, ImageView modeOfTravelIcon, SegmentedButtonGroup endTypeGroup,
      ProgressBar progressBar, TextView saveButton, TextView nightsText, TextView monthText,
      TextView titleText) {
    this.rootView = rootView;
    this.exactStartSwitch = exactStartSwitch;
    this.startDateLayout = startDateLayout;
    this.modeOfTravelLayout = modeOfTravelLayout;
    this.btnDelete = btnDelete;
    this.startDateText = startDateText;
    this.endDateText = endDateText;
    this.exactEndSwitch = exactEndSwitch;
    this.endDateLayout = endDateLayout;
    this.modeOfTravelIcon = modeOfTravelIcon;
    this.endTypeGroup = endTypeGroup;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.nightsText = nightsText;
    this.monthText = monthText;
    this.titleText = titleText;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static AddVisitBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static AddVisitBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root for bind. A non-null
    // parent still gives that root matching layout params.
    View root = inflater.inflate(R.layout.activity_add_visit, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static AddVisitBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of this block and skips the return, while id keeps the id that
    // failed. The generic lookup casts to each variable's type, so a view of another class fails
    // with a ClassCastException instead.
    missingId: {
      id = R.id.beginExactSwitch;
      Switch exactStartSwitch = ViewBindings.findChildViewById(rootView, id);
      if (exactStartSwitch == null) {
        break missingId;
      }
      id = R.id.beginModeOfTransport;
      LinearLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }
      id = R.id.beginVisitDateButton;
      LinearLayout modeOfTravelLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeOfTravelLayout == null) {
        break missingId;
      }
      id = R.id.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }
      id = R.id.endDateLabel;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }
      id = R.id.endDateTV;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }
      id = R.id.endExactSwitch;
      Switch exactEndSwitch = ViewBindings.findChildViewById(rootView, id);
      if (exactEndSwitch == null) {
        break missingId;
      }
      id = R.id.endVisitDateButton;
      LinearLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }
      id = R.id.ivTransportIcon;
      ImageView modeOfTravelIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeOfTravelIcon == null) {
        break missingId;
      }
      id = R.id.nightsSelector;
      SegmentedButtonGroup endTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (endTypeGroup == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.startDateLabel;
      TextView nightsText = ViewBindings.findChildViewById(rootView, id);
      if (nightsText == null) {
        break missingId;
      }
      id = R.id.startDateTV;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }
      id = R.id.tvModeOfTransportName;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // Runs only when no lookup has broken out of the block.
      return new AddVisitBinding((ConstraintLayout) rootView, exactStartSwitch, startDateLayout,
          modeOfTravelLayout, btnDelete, startDateText, endDateText, exactEndSwitch, endDateLayout,
          modeOfTravelIcon, endTypeGroup, progressBar, saveButton, nightsText, monthText,
          titleText);
    }
    // Example: if the lookups up to btnDelete succeed but endDateLabel is missing, id is
    // R.id.endDateLabel here and the message carries its full resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
