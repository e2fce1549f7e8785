/*
 * Holds a LinearLayout root with an ImageView and a TextView passed to the constructor. getRoot
 * returns the root so the three can act as an ItemViewHolder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import viewbinding.ItemViewHolder;

public final class LinearImageTextBinding implements ItemViewHolder {
  public final LinearLayout rootView;

  public final ImageView imageView;

  public final TextView textView;

  public LinearImageTextBinding(LinearLayout rootView, ImageView imageView,
      TextView textView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.textView = textView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
