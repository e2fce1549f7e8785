/*
 * Binds the activity_onboarding layout, whose ConstraintLayout root holds eight required views,
 * among them a header image, a close button, a next button, a RecyclerView and two Space views.
 * The inflate overloads create the tree and hand the root to bind. bind finds the eight views in
 * constructor order and builds the binding only if none is missing. The fields are final and each
 * refers to a view inside the same root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.convenience.AspectImageView;
import viewbinding.ItemViewHolder;

/**
 * Binding for the onboarding screen: header image, list of pins to pick and its buttons.
 */
public final class SheetBinding implements ItemViewHolder {
  public final ConstraintLayout rootView;

  public final AspectImageView imageHeader;

  public final ImageButton closeButton;

  public final AppCompatButton btnNext;

  public final RecyclerView recyclerView;

  public final TextView btnMore;

  public final Space spaceTop;

  public final Space spaceBottom;

  public final TextView titleText;

  /**
   * Stores the views without checking them; only bind guarantees that none is null.
   */
  public SheetBinding(ConstraintLayout rootView, AspectImageView imageHeader,
      ImageButton closeButton, AppCompatButton btnNext, RecyclerView recyclerView, TextView btnMore,
      Space spaceTop, Space spaceBottom, TextView titleText) {
    this.rootView = rootView;
    this.imageHeader = imageHeader;
    this.closeButton = closeButton;
    this.btnNext = btnNext;
    this.recyclerView = recyclerView;
    this.btnMore = btnMore;
    this.spaceTop = spaceTop;
    this.spaceBottom = spaceBottom;
    this.titleText = titleText;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static SheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SheetBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the new root and still lets a
    // given parent set layout params; the addView that follows runs only when asked and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static SheetBinding bind(View rootView) {
    int id;
    // Each lookup first records its id, so a break carries the failing id past the block; if
    // onboardingButton and tagline are both absent, onboardingButton is reported because it comes
    // earlier.
    missingId: {
      id = R.id.centerIV;
      AspectImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.onboardingButton;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.pinsRV;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.skipTextButton;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }
      // The two Space views draw nothing but are still required, so a layout without space or
      // space2 fails here like any other.
      id = R.id.space;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }
      id = R.id.space2;
      Space spaceBottom = ViewBindings.findChildViewById(rootView, id);
      if (spaceBottom == null) {
        break missingId;
      }
      id = R.id.tagline;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new SheetBinding((ConstraintLayout) rootView, imageHeader, closeButton, btnNext,
          recyclerView, btnMore, spaceTop, spaceBottom, titleText);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
