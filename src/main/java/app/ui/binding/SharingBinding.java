/*
 * Binds the activity_sharing layout: three LinearLayout rows, a TextView, an ImageView and a
 * Switch under a ConstraintLayout root. Both inflate overloads end in bind, which looks up the six
 * views in order and builds the binding only when all are present. Callers keep the returned
 * object and use its final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

/**
 * Binding for the map-sharing screen.
 */
public final class SharingBinding implements ItemViewHolder {
  public final ConstraintLayout rootView;

  public final LinearLayout layoutOne;

  public final TextView shareText;

  public final LinearLayout layoutTwo;

  public final ImageView imageView;

  public final LinearLayout layoutThree;

  public final Switch toggle;

  /**
   * Stores the views as given, without checks; bind is the route that ensures none is null.
   */
  public SharingBinding(ConstraintLayout rootView, LinearLayout layoutOne, TextView shareText,
      LinearLayout layoutTwo, ImageView imageView, LinearLayout layoutThree, Switch toggle) {
    this.rootView = rootView;
    this.layoutOne = layoutOne;
    this.shareText = shareText;
    this.layoutTwo = layoutTwo;
    this.imageView = imageView;
    this.layoutThree = layoutThree;
    this.toggle = toggle;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static SharingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SharingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the returned view is always the new root, even with a parent;
    // attaching is done by hand only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static SharingBinding bind(View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out of the block leaves the failing id for the
    // message; with followersButton and sharingSwitch both absent, followersButton is reported.
    missingId: {
      id = R.id.countriesButton;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }
      id = R.id.followerCountTV;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }
      id = R.id.followersButton;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }
      id = R.id.qrImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.shareTextButton;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }
      id = R.id.sharingSwitch;
      Switch toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SharingBinding((ConstraintLayout) rootView, layoutOne, shareText, layoutTwo,
          imageView, layoutThree, toggle);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
