/*
 * Binds an already inflated detail panel whose root is a ConstraintLayout. bind looks up a header
 * title and image, a close button, a scroll view, four fragment containers, four labels, an
 * AspectImageView, a progress bar and several linear sections by ID, one at a time. The holder is
 * built only when every lookup succeeds, and the first missing ID ends the search with a
 * NullPointerException that names it. ContainerBinding calls bind on its bottom sheet, so a view
 * missing here also makes that layout's inflation fail.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.convenience.AspectImageView;

import androidx.viewbinding.ViewBindings;
import viewbinding.ItemViewHolder;

public final class ScrollDetailBinding implements ItemViewHolder {
  /**
   * Refers to the same object as contentLayout, because bind passes the root into both constructor
   * positions.
   */
  public final ConstraintLayout rootView;

  public final TextView titleView;

  public final ImageButton closeButton;

  public final ConstraintLayout contentLayout;

  public final ImageView imageView;

  public final NestedScrollView scrollView;

  public final FragmentContainerView fragmentOne;

  public final LinearLayout sectionLayout;

  public final FragmentContainerView fragmentTwo;

  public final FragmentContainerView fragmentThree;

  public final FragmentContainerView fragmentFour;

  public final TextView labelOne;

  public final TextView labelTwo;

  /**
   * Found under the coverImage ID, which item_place also uses for a plain ImageView.
   */
  public final AspectImageView aspectImage;

  public final TextView labelThree;

  public final ProgressBar progressBar;

  public final TextView labelFour;

  public final LinearLayout footerLayout;

  public ScrollDetailBinding(ConstraintLayout rootView, TextView titleView,
      ImageButton closeButton, ConstraintLayout contentLayout,
      ImageView imageView, NestedScrollView scrollView,
      FragmentContainerView fragmentOne, LinearLayout sectionLayout,
      FragmentContainerView fragmentTwo, FragmentContainerView fragmentThree,
      FragmentContainerView fragmentFour, TextView labelOne,
      TextView labelTwo, AspectImageView aspectImage,
      TextView labelThree, ProgressBar progressBar, TextView labelFour,
      LinearLayout footerLayout) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.imageView = imageView;
    this.scrollView = scrollView;
    this.fragmentOne = fragmentOne;
    this.sectionLayout = sectionLayout;
    this.fragmentTwo = fragmentTwo;
    this.fragmentThree = fragmentThree;
    this.fragmentFour = fragmentFour;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.aspectImage = aspectImage;
    this.labelThree = labelThree;
    this.progressBar = progressBar;
    this.labelFour = labelFour;
    this.footerLayout = footerLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout. It is cast after the close button lookup, so a root of
   * another class throws ClassCastException before the header image is searched for.
   */
  public static ScrollDetailBinding bind(View rootView) {
    int id;
    // Reassigned before each lookup, so after a break it holds the ID that returned null.
    missingId: {
      // findChildViewById searches the views below rootView, not rootView itself, which is why the
      // root is cast rather than looked up.
      id = R.id.headerTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The root view doubles as the content layout
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.headerImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footerSpot0;
      LinearLayout footerSpot0 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerSpot0 == null) {
        break missingId;
      }

      id = R.id.footerSpot1;
      LinearLayout footerSpot1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerSpot1 == null) {
        break missingId;
      }

      id = R.id.fragmentOne;
      FragmentContainerView fragmentOne = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentOne == null) {
        break missingId;
      }

      id = R.id.sectionLayout;
      LinearLayout sectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sectionLayout == null) {
        break missingId;
      }

      id = R.id.fragmentTwo;
      FragmentContainerView fragmentTwo = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentTwo == null) {
        break missingId;
      }

      id = R.id.fragmentThree;
      FragmentContainerView fragmentThree = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentThree == null) {
        break missingId;
      }

      id = R.id.fragmentFour;
      FragmentContainerView fragmentFour = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (fragmentFour == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.coverImage;
      // The cast to AspectImageView runs before the null check, so a view of another class with
      // this ID throws ClassCastException instead of the missing-view error.
      AspectImageView aspectImage = (AspectImageView) ViewBindings.findChildViewById(rootView, id);
      if (aspectImage == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // contentLayout fills both the rootView and the contentLayout parameters, so both fields end
      // up pointing at the passed-in root.
      return new ScrollDetailBinding(contentLayout, titleView, closeButton, contentLayout,
          imageView, scrollView, fragmentOne, sectionLayout, fragmentTwo, fragmentThree, fragmentFour,
          labelOne, labelTwo, aspectImage, labelThree, progressBar, labelFour, footerLayout);
    }
    // For example, if only the progress bar is absent, id still holds R.id.progressBar here and
    // the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
