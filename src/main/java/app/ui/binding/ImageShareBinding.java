/*
 * Binds the map-image sharing layout's views to typed fields, with a LinearLayout root. inflate
 * builds the layout and hands the root to bind. bind looks up nine child views in order and
 * returns a binding only when all of them are found; otherwise it throws a NullPointerException
 * naming the first missing id. Several fields are named for their view's role rather than its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

/**
 * Binding for the screen that shares the map as an image.
 */
public final class ImageShareBinding implements ItemViewHolder {
  /**
   * Top view; bind casts the inflated root to LinearLayout, so a root of another type throws a
   * ClassCastException there.
   */
  public final LinearLayout rootView;

  /**
   * Holds the view with id colorButton.
   */
  public final ImageView filterImage;

  /**
   * Holds the view with id imageContainer.
   */
  public final LinearLayout contentLayout;

  /**
   * shareImage holds the view with id paletteButton, and mapImage below holds pctButton.
   */
  public final ImageView shareImage;

  public final ImageView mapImage;

  /**
   * Holds the view with id shareButton. modeImage below holds statButton.
   */
  public final AppCompatButton actionButton;

  public final ImageView modeImage;

  /**
   * countLayout holds the view with id statContainer, and countText holds statNumberTV.
   */
  public final LinearLayout countLayout;

  public final TextView countText;

  public final WebView webView;

  /**
   * Stores the views unchecked; bind calls it only once all nine lookups have returned non-null
   * views.
   */
  public ImageShareBinding(LinearLayout rootView, ImageView filterImage, LinearLayout contentLayout,
      ImageView shareImage, ImageView mapImage, AppCompatButton actionButton, ImageView modeImage,
      LinearLayout countLayout, TextView countText, WebView webView) {
    this.rootView = rootView;
    this.filterImage = filterImage;
    this.contentLayout = contentLayout;
    this.shareImage = shareImage;
    this.mapImage = mapImage;
    this.actionButton = actionButton;
    this.modeImage = modeImage;
    this.countLayout = countLayout;
    this.countText = countText;
    this.webView = webView;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static ImageShareBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ImageShareBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root for bind. Attaching
    // happens by hand just after and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static ImageShareBinding bind(View rootView) {
    int id;
    // A null lookup breaks out of the block before the return, and id keeps the id that failed.
    // The generic lookup casts to each variable's type, so a view of the wrong class raises a
    // ClassCastException instead.
    missingId: {
      id = R.id.colorButton;
      ImageView filterImage = ViewBindings.findChildViewById(rootView, id);
      if (filterImage == null) {
        break missingId;
      }
      id = R.id.imageContainer;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      id = R.id.paletteButton;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }
      id = R.id.pctButton;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }
      id = R.id.shareButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.statButton;
      ImageView modeImage = ViewBindings.findChildViewById(rootView, id);
      if (modeImage == null) {
        break missingId;
      }
      id = R.id.statContainer;
      LinearLayout countLayout = ViewBindings.findChildViewById(rootView, id);
      if (countLayout == null) {
        break missingId;
      }
      id = R.id.statNumberTV;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      return new ImageShareBinding((LinearLayout) rootView, filterImage, contentLayout, shareImage,
          mapImage, actionButton, modeImage, countLayout, countText, webView);
    }
    // Example: if the lookups through shareButton succeed but statButton is missing, id is
    // R.id.statButton here and the message carries its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
