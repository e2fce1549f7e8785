package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import viewbinding.ItemViewHolder;

/**
 * Unlike the other multi-layout bindings, this one takes layoutId from the caller. Passing 0
 * requires a CoordinatorLayout root, and any other value requires a FrameLayout root, or getRoot
 * throws ClassCastException.
 */
public final class ContainerBinding implements ItemViewHolder {
  public final View thirdView;

  public final ViewGroup rootView;

  public final ViewGroup groupView;

  public final View firstView;

  public final View secondView;

  public final int layoutId;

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

  @Override
  public final View getRoot() {
    switch (layoutId) {
      case 0:
        return (CoordinatorLayout) rootView;
      default:
        return (FrameLayout) rootView;
    }
  }
}
