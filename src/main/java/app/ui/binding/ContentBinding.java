/*
 * Gives five different layouts one holder type. Each constructor sets layoutId to a value from 0
 * to 4 and spreads its views across the shared generic fields, often into a field whose name
 * differs from the parameter's. getRoot then reads layoutId to pick the field that holds the root
 * and the class to cast it to. Because the mapping changes per constructor, what a field holds
 * depends on layoutId, so callers must check which constructor filled a field before using it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.addisonelliott.segmentedbutton.SegmentedButton;
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.tabs.TabLayout;

import viewbinding.ItemViewHolder;

public final class ContentBinding implements ItemViewHolder {
  public final View frameRoot;

  public final TextView titleView;

  /**
   * Records which constructor ran, which in turn fixes where the root lives: constraintRoot for 0
   * and 2, bottomView for 1, constraintRoot as a CoordinatorLayout for 3, and frameRoot for 4.
   */
  public final int layoutId;

  public final View secondImage;

  public final View actionView;

  public final TextView subtitleView;

  public final View fragmentView;

  public final View constraintRoot;

  public final View bottomView;

  public final View firstImage;

  /**
   * Declared as Object because layout 3 stores a ScrollDetailBinding here while the other layouts
   * store views.
   */
  public final Object contentView;

  public ContentBinding(LinearLayout rootView, MaterialCheckBox contentView,
      MaterialCheckBox constraintRoot, MaterialCheckBox fragmentView,
      MaterialToolbar frameRoot, RecyclerView bottomView,
      RecyclerView firstImage, RecyclerView secondImage,
      SwitchMaterial actionView, TextView titleView) {
    // Layout 1 stores the LinearLayout root in bottomView and the toolbar in firstImage. The three
    // RecyclerViews go to frameRoot, contentView and secondImage, and the first two checkboxes go
    // to constraintRoot and subtitleView.
    this.layoutId = 1;
    this.bottomView = rootView;
    this.constraintRoot = contentView;
    this.subtitleView = constraintRoot;
    this.fragmentView = fragmentView;
    this.firstImage = frameRoot;
    this.frameRoot = bottomView;
    this.contentView = firstImage;
    this.secondImage = secondImage;
    this.actionView = actionView;
    this.titleView = titleView;
  }

  public ContentBinding(CoordinatorLayout rootView, AppBarLayout frameRoot,
      ScrollDetailBinding contentView, ProgressBar bottomView,
      FragmentContainerView fragmentView, android.widget.SearchView firstImage,
      TextView titleView, TabLayout secondImage, TextView subtitleView,
      ViewPager actionView) {
    // Layout 3 keeps the CoordinatorLayout root in constraintRoot and the bottom sheet's binding
    // in contentView. Every other parameter goes to the field of the same name.
    this.layoutId = 3;
    this.constraintRoot = rootView;
    this.frameRoot = frameRoot;
    this.contentView = contentView;
    this.bottomView = bottomView;
    this.fragmentView = fragmentView;
    this.firstImage = firstImage;
    this.titleView = titleView;
    this.secondImage = secondImage;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
  }

  public ContentBinding(FrameLayout rootView, ConstraintLayout frameRoot,
      TextView titleView, View contentView, View bottomView,
      FragmentContainerView fragmentView, ImageView firstImage,
      ImageView secondImage, TextView subtitleView, TextView actionView) {
    // Layout 4 stores the FrameLayout root in frameRoot and the inner ConstraintLayout in
    // constraintRoot.
    this.layoutId = 4;
    this.frameRoot = rootView;
    this.constraintRoot = frameRoot;
    this.titleView = titleView;
    this.contentView = contentView;
    this.bottomView = bottomView;
    this.fragmentView = fragmentView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.subtitleView = subtitleView;
    this.actionView = actionView;
  }

  public ContentBinding(ConstraintLayout rootView, EditText frameRoot,
      ImageView contentView, ImageView constraintRoot,
      ImageView fragmentView, ProgressBar actionView,
      LinearLayout bottomView, TextView titleView, AppCompatButton firstImage,
      TextView secondImage) {
    // Layout 2 stores the ConstraintLayout root in constraintRoot. The button passed as firstImage
    // lands in actionView, the progress bar in secondImage, and the last two images shift down by
    // one field each.
    this.layoutId = 2;
    this.constraintRoot = rootView;
    this.frameRoot = frameRoot;
    this.contentView = contentView;
    this.fragmentView = constraintRoot;
    this.firstImage = fragmentView;
    this.secondImage = actionView;
    this.bottomView = bottomView;
    this.titleView = titleView;
    this.actionView = firstImage;
    this.subtitleView = secondImage;
  }

  public ContentBinding(ConstraintLayout rootView, TextView contentView,
      TextView constraintRoot, RecyclerView fragmentView,
      RecyclerView firstImage, LinearLayout secondImage,
      SearchView actionView, SegmentedButtonGroup bottomView,
      SegmentedButton titleView, SegmentedButton subtitleView) {
    // Layout 0 stores the ConstraintLayout root in constraintRoot. The SearchView lands in
    // fragmentView, the segmented group in firstImage, and the two segmented buttons in
    // secondImage and actionView.
    this.layoutId = 0;
    this.constraintRoot = rootView;
    this.titleView = contentView;
    this.subtitleView = constraintRoot;
    this.frameRoot = fragmentView;
    this.contentView = firstImage;
    this.bottomView = secondImage;
    this.fragmentView = actionView;
    this.firstImage = bottomView;
    this.secondImage = titleView;
    this.actionView = subtitleView;
  }

  @Override
  public final View getRoot() {
    // Each case casts to the root class its constructor accepted. For example, layoutId 1 returns
    // the LinearLayout held in bottomView, and layoutId 4 falls to the default and returns the
    // FrameLayout in frameRoot.
    switch (layoutId) {
      case 0:
        return getConstraintLayout();
      case 1:
        return (LinearLayout) bottomView;
      case 2:
        return getConstraintLayout();
      case 3:
        return (CoordinatorLayout) constraintRoot;
      default:
        return (FrameLayout) frameRoot;
    }
  }

  /**
   * Every branch casts constraintRoot, so the result is the root only for layouts 0 and 2. For
   * layout 4 it returns the inner ConstraintLayout. For layouts 1 and 3 the cast throws
   * ClassCastException, because constraintRoot then holds a checkbox or a CoordinatorLayout.
   */
  public final ConstraintLayout getConstraintLayout() {
    switch (layoutId) {
      case 0:
        return (ConstraintLayout) constraintRoot;
      case 2:
        return (ConstraintLayout) constraintRoot;
    }
    return (ConstraintLayout) constraintRoot;
  }
}
