/*
 * Inflates the item_ui_image layout under a given parent and wraps its FrameLayout root together
 * with the one ImageView found by ID. If that view is absent, it throws a NullPointerException
 * that names the ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evrerio.evrerio.R;

import androidx.viewbinding.ViewBindings;
import viewbinding.ItemViewHolder;

public final class FrameImageBinding implements ItemViewHolder {
  public final FrameLayout rootView;

  public final ImageView imageView;

  public FrameImageBinding(FrameLayout rootView, ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FrameImageBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // With attachToRoot false, the parent only supplies layout params and the view is not added to
    // it. Adding the view is left to the caller.
    View root = inflater.inflate(R.layout.item_ui_image, parent, false);
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(root, id);
      if (imageView == null) {
        break missingId;
      }

      // The root cast succeeds only if the top element of item_ui_image is a FrameLayout.
      return new FrameImageBinding((FrameLayout) root, imageView);
    }
    // Reached only through the break, when id still holds the ID whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
