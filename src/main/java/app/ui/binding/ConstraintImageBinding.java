/*
 * Pairs a ConstraintLayout root with one ImageView passed in beside it, and getRoot returns that
 * root so the pair can be used wherever an ItemViewHolder is expected.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.ItemViewHolder;

public final class ConstraintImageBinding implements ItemViewHolder {
  public final ConstraintLayout rootView;

  public final ImageView imageView;

  public ConstraintImageBinding(ConstraintLayout rootView,
      ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
