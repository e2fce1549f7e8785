/*
 * Binds the customization layout's views to typed fields, with a FrameLayout as the root. inflate
 * builds the layout and hands the root to bind. bind looks up twenty-two child views in order and
 * returns a binding only when each of them is found; otherwise it throws, naming the first absent
 * id. The constructor just stores what bind found, and every field is final, so a binding cannot
 * be pointed at other views later. Many fields are named for their view's role rather than its id,
 * so the lookups in bind show which layout view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.convenience.AspectImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import viewbinding.ItemViewHolder;

/**
 * Binding for the pin and place customization screen. Several fields are named for the role of
 * their view, not its id.
 */
public final class CustomizationBinding implements ItemViewHolder {
  /**
   * Top view of the layout. bind casts the inflated root to FrameLayout, so a root of another type
   * fails there with a ClassCastException.
   */
  public final FrameLayout rootView;

  /**
   * Holds the view with id colorPickerRV.
   */
  public final RecyclerView colorsRecycler;

  /**
   * containerAlias holds the view with id containerColorCaption, and containerColor below holds
   * the one with id containerGeography.
   */
  public final ConstraintLayout containerAlias;

  public final ConstraintLayout containerColor;

  public final LinearLayout containerInfo;

  public final ConstraintLayout containerMarkAsVisited;

  public final ConstraintLayout containerPhoto;

  public final ConstraintLayout containerPinAlias;

  public final LinearLayout containerPrivacy;

  /**
   * Holds the view with id containerRemove. txtVisibility further down holds tvRemoveLabel.
   */
  public final ConstraintLayout containerVisibility;

  public final EditText editDescription;

  /**
   * Holds the view with id photoProgressBar. It is separate from progressBar further down, which
   * holds the view with id progressBar, so code that shows or hides loading has to pick the right
   * one of the two.
   */
  public final ProgressBar loadingView;

  /**
   * An AspectImageView from the app's own view classes, found under id pinImageView.
   */
  public final AspectImageView photoView;

  public final ProgressBar progressBar;

  /**
   * imageSharingSwitch holds the view with id switchSharePhotos, and dateSharingSwitch holds the
   * one with id switchShareVisits.
   */
  public final SwitchMaterial imageSharingSwitch;

  public final SwitchMaterial dateSharingSwitch;

  /**
   * Holds the view with id thumbnail_button.
   */
  public final LinearLayout photoButton;

  /**
   * addressText, txtAlias, txtCharCount and txtColor hold tvAddressName, tvAliasName,
   * tvCharacterCounter and tvColorCaptionName.
   */
  public final TextView addressText;

  public final TextView txtAlias;

  public final TextView txtCharCount;

  public final TextView txtColor;

  /**
   * Holds the view with id tvConnectedPinsName.
   */
  public final TextView countryText;

  public final TextView txtVisibility;

  /**
   * Stores the views as passed and checks none of them; bind calls it only after all twenty-two
   * lookups have returned non-null views.
   */
  public CustomizationBinding(FrameLayout rootView, RecyclerView colorsRecycler,
      ConstraintLayout containerAlias, ConstraintLayout containerColor, LinearLayout containerInfo,
      ConstraintLayout containerMarkAsVisited, ConstraintLayout containerPhoto,
      ConstraintLayout containerPinAlias, LinearLayout containerPrivacy,
      ConstraintLayout containerVisibility, EditText editDescription, ProgressBar loadingView,
      AspectImageView photoView, ProgressBar progressBar, SwitchMaterial imageSharingSwitch,
      SwitchMaterial dateSharingSwitch, LinearLayout photoButton, TextView addressText,
      TextView txtAlias, TextView txtCharCount, TextView txtColor, TextView countryText,
      TextView txtVisibility) {
    this.rootView = rootView;
    this.colorsRecycler = colorsRecycler;
    this.containerAlias = containerAlias;
    this.containerColor = containerColor;
    this.containerInfo = containerInfo;
    this.containerMarkAsVisited = containerMarkAsVisited;
    this.containerPhoto = containerPhoto;
    this.containerPinAlias = containerPinAlias;
    this.containerPrivacy = containerPrivacy;
    this.containerVisibility = containerVisibility;
    this.editDescription = editDescription;
    this.loadingView = loadingView;
    this.photoView = photoView;
    this.progressBar = progressBar;
    this.imageSharingSwitch = imageSharingSwitch;
    this.dateSharingSwitch = dateSharingSwitch;
    this.photoButton = photoButton;
    this.addressText = addressText;
    this.txtAlias = txtAlias;
    this.txtCharCount = txtCharCount;
    this.txtColor = txtColor;
    this.countryText = countryText;
    this.txtVisibility = txtVisibility;
  }

  @Override
  public final FrameLayout getRoot() {
    return rootView;
  }

  public static CustomizationBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  public static CustomizationBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root, which bind needs. A
    // non-null parent still lends it matching layout params.
    View root = inflater.inflate(R.layout.activity_customization, parent, false);
    if (attachToParent) {
      // Requesting attachment with a null parent throws a NullPointerException on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static CustomizationBinding bind(View rootView) {
    int id;
    // When a lookup returns null, the break leaves this block before the return, and id still
    // holds the id that failed. The generic lookup casts to each variable's type, so a view of the
    // wrong class throws a ClassCastException instead.
    missingId: {
      id = R.id.colorPickerRV;
      RecyclerView colorsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (colorsRecycler == null) {
        break missingId;
      }
      id = R.id.containerColorCaption;
      ConstraintLayout containerAlias = ViewBindings.findChildViewById(rootView, id);
      if (containerAlias == null) {
        break missingId;
      }
      id = R.id.containerGeography;
      ConstraintLayout containerColor = ViewBindings.findChildViewById(rootView, id);
      if (containerColor == null) {
        break missingId;
      }
      id = R.id.containerInfo;
      LinearLayout containerInfo = ViewBindings.findChildViewById(rootView, id);
      if (containerInfo == null) {
        break missingId;
      }
      id = R.id.containerMarkAsVisited;
      ConstraintLayout containerMarkAsVisited = ViewBindings.findChildViewById(rootView, id);
      if (containerMarkAsVisited == null) {
        break missingId;
      }
      id = R.id.containerPhoto;
      ConstraintLayout containerPhoto = ViewBindings.findChildViewById(rootView, id);
      if (containerPhoto == null) {
        break missingId;
      }
      id = R.id.containerPinAlias;
      ConstraintLayout containerPinAlias = ViewBindings.findChildViewById(rootView, id);
      if (containerPinAlias == null) {
        break missingId;
      }
      id = R.id.containerPrivacy;
      LinearLayout containerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (containerPrivacy == null) {
        break missingId;
      }
      id = R.id.containerRemove;
      ConstraintLayout containerVisibility = ViewBindings.findChildViewById(rootView, id);
      if (containerVisibility == null) {
        break missingId;
      }
      id = R.id.etDescriptionInput;
      EditText editDescription = ViewBindings.findChildViewById(rootView, id);
      if (editDescription == null) {
        break missingId;
      }
      id = R.id.photoProgressBar;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.pinImageView;
      AspectImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.switchSharePhotos;
      SwitchMaterial imageSharingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSharingSwitch == null) {
        break missingId;
      }
      id = R.id.switchShareVisits;
      SwitchMaterial dateSharingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dateSharingSwitch == null) {
        break missingId;
      }
      id = R.id.thumbnail_button;
      LinearLayout photoButton = ViewBindings.findChildViewById(rootView, id);
      if (photoButton == null) {
        break missingId;
      }
      id = R.id.tvAddressName;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }
      id = R.id.tvAliasName;
      TextView txtAlias = ViewBindings.findChildViewById(rootView, id);
      if (txtAlias == null) {
        break missingId;
      }
      id = R.id.tvCharacterCounter;
      TextView txtCharCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCharCount == null) {
        break missingId;
      }
      id = R.id.tvColorCaptionName;
      TextView txtColor = ViewBindings.findChildViewById(rootView, id);
      if (txtColor == null) {
        break missingId;
      }
      id = R.id.tvConnectedPinsName;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }
      id = R.id.tvRemoveLabel;
      TextView txtVisibility = ViewBindings.findChildViewById(rootView, id);
      if (txtVisibility == null) {
        break missingId;
      }
      // Reached only if none of the twenty-two lookups broke out of the block.
      return new CustomizationBinding((FrameLayout) rootView, colorsRecycler, containerAlias,
          containerColor, containerInfo, containerMarkAsVisited, containerPhoto, containerPinAlias,
          containerPrivacy, containerVisibility, editDescription, loadingView, photoView,
          progressBar, imageSharingSwitch, dateSharingSwitch, photoButton, addressText, txtAlias,
          txtCharCount, txtColor, countryText, txtVisibility);
    }
    // Example: if every lookup through switchShareVisits succeeds but thumbnail_button is absent,
    // id is R.id.thumbnail_button here, and its full package:type/entry name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
