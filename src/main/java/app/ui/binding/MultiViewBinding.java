/*
 * Shares one holder type between two layouts. The first constructor sets layoutId 0 and keeps its
 * ConstraintLayout root in frameRoot. The second sets layoutId 1 and keeps its FrameLayout root in
 * rootView. getRoot uses layoutId to return whichever root applies, and the other fields are
 * filled from parameters whose names differ from the fields they go into.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import viewbinding.ItemViewHolder;

public final class MultiViewBinding implements ItemViewHolder {
  public final View firstView;

  public final View thirdView;

  /**
   * Always 0 or 1 here, and it decides whether getRoot reads frameRoot or rootView.
   */
  public final int layoutId;

  public final ViewGroup rootView;

  public final ConstraintLayout frameRoot;

  public final ImageView imageView;

  public final View secondView;

  public final ViewGroup groupRoot;

  public MultiViewBinding(ConstraintLayout rootView, TextView cardView,
      ConstraintLayout frameRoot, View titleView, ImageView fragmentView,
      TextView tabContainer, WebView subtitleView) {
    // Layout 0 stores the root in frameRoot, the inner ConstraintLayout in rootView, the ImageView
    // in imageView and the WebView in groupRoot.
    this.layoutId = 0;
    this.frameRoot = rootView;
    this.firstView = cardView;
    this.rootView = frameRoot;
    this.thirdView = titleView;
    this.imageView = fragmentView;
    this.secondView = tabContainer;
    this.groupRoot = subtitleView;
  }

  public MultiViewBinding(FrameLayout rootView, ImageView cardView,
      ConstraintLayout frameRoot, CardView titleView,
      MapView fragmentView, ProgressBar tabContainer,
      RecyclerView subtitleView) {
    // Layout 1 stores the CardView in firstView, the MapView in secondView, the ProgressBar in
    // thirdView and the RecyclerView in groupRoot.
    this.layoutId = 1;
    this.rootView = rootView;
    this.imageView = cardView;
    this.frameRoot = frameRoot;
    this.firstView = titleView;
    this.secondView = fragmentView;
    this.thirdView = tabContainer;
    this.groupRoot = subtitleView;
  }

  @Override
  public final View getRoot() {
    switch (layoutId) {
      case 0:
        return frameRoot;
      default:
        // Only layout 1 reaches this branch, and for layout 1 rootView holds the FrameLayout
        // passed as root.
        return (FrameLayout) rootView;
    }
  }
}
