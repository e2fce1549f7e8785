/*
 * Binds the activity_tab layout. inflate looks up four views by ID in a fixed order, binds the
 * bottom sheet through ScrollDetailBinding, and packs the results into a holder marked as layout
 * 0. The first lookup that returns null stops the search and throws a NullPointerException that
 * names that ID. getRoot reads layoutId to decide how to cast the root, so layoutId has to match
 * the real root class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

public final class ContainerBinding implements ItemViewHolder {
  public final View thirdView;

  public final ViewGroup rootView;

  public final ViewGroup groupView;

  public final View firstView;

  public final View secondView;

  /**
   * Chooses the cast used in getRoot. A value of 0 means a CoordinatorLayout root, and any other
   * value means a FrameLayout root.
   */
  public final int layoutId;

  /**
   * Typed as Object, so callers must cast it back to its real class before use.
   */
  public final Object tagObject;

  public ContainerBinding(ViewGroup rootView, Object tagObject,
      ViewGroup groupView, View firstView, View secondView,
      View thirdView, int layoutId) {
    this.layoutId = layoutId;
    this.rootView = rootView;
    this.tagObject = tagObject;
    this.groupView = groupView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  /**
   * Layout 0 (activity_tab): the bottom sheet's binding is the tag object, the pager the group
   * view, then the tabs, the search button and the bottom sheet's own root.
   */
  public static ContainerBinding inflate(LayoutInflater inflater) {
    // No parent is given, so layout params on the XML root are not applied here and the caller
    // attaches the root.
    View root = inflater.inflate(R.layout.activity_tab, null, false);
    // Reassigned before each lookup, so after a break it still holds the ID of the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.bottomSheet;
      View bottomSheet = ViewBindings.findChildViewById(root, id);
      if (bottomSheet == null) {
        break missingId;
      }
      // Binding here means a missing view inside the bottom sheet throws from
      // ScrollDetailBinding.bind before the pager, tabs and button are looked up.
      ScrollDetailBinding bottomSheetBinding = ScrollDetailBinding.bind(bottomSheet);
      id = R.id.view_pager;
      ViewGroup viewPager = ViewBindings.findChildViewById(root, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.tabs;
      View tabs = ViewBindings.findChildViewById(root, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.sydeNiaButton;
      View searchButton = ViewBindings.findChildViewById(root, id);
      if (searchButton == null) {
        break missingId;
      }
      return new ContainerBinding((CoordinatorLayout) root, bottomSheetBinding, viewPager, tabs,
          searchButton, bottomSheet, 0);
    }
    // Turns the numeric ID into its package:type/entry resource name so the message is readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public final View getRoot() {
    // The cast matches the root stored by the caller. Holders from inflate always take the
    // CoordinatorLayout branch.
    switch (layoutId) {
      case 0:
        return (CoordinatorLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }
}
