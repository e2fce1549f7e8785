/*
 * Binds the activity_social layout: a CoordinatorLayout root with a fragment container, three
 * icons, a title and a bottom sheet. The bottom sheet gets its own nested ScrollDetailBinding.
 * Both inflate overloads pass the new root to bind, which finds the views in constructor order and
 * stops at the first one missing. The nested binding is built right after its root view is found
 * and before the remaining lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

/**
 * Binding for the social screen: its top bar of three icons, the fragment container and the bottom
 * sheet.
 */
public final class SocialBinding implements ItemViewHolder {
  public final CoordinatorLayout rootView;

  public final ScrollDetailBinding bottomSheet;

  public final FragmentContainerView fragmentContainer;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final TextView title;

  public SocialBinding(CoordinatorLayout rootView, ScrollDetailBinding bottomSheet,
      FragmentContainerView fragmentContainer, ImageView firstIcon, ImageView secondIcon,
      ImageView thirdIcon, TextView title) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.fragmentContainer = fragmentContainer;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.title = title;
  }

  @Override
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SocialBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SocialBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the method returns the new root, not the parent; it is attached
    // below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static SocialBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheet;
      // The sheet is fetched as a plain View because it is handed to another binding rather than
      // stored itself.
      View bottomSheetView = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetView == null) {
        break missingId;
      }
      // Whatever ScrollDetailBinding.bind throws propagates unchanged; the missingId path covers
      // only the lookups made directly in this method, and the four after this point are not
      // reached if it throws.
      ScrollDetailBinding bottomSheet = ScrollDetailBinding.bind(bottomSheetView);
      id = R.id.frameLayout;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }
      // From here id again tracks each lookup; with listButton and titleTV both absent, listButton
      // is reported.
      id = R.id.listButton;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }
      id = R.id.mapButton;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }
      id = R.id.profileButton;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }
      id = R.id.titleTV;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new SocialBinding((CoordinatorLayout) rootView, bottomSheet, fragmentContainer,
          firstIcon, secondIcon, thirdIcon, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
