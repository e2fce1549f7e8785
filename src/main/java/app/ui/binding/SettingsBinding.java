/*
 * Binds the fragment_account_settings layout, whose root LinearLayout holds fourteen required
 * child views: profile image, name and progress, nine SettingsButton rows, a switch and a
 * RecyclerView. The inflate overloads build the view tree and pass its root to bind. bind finds
 * each view in the constructor's parameter order and throws on the first one missing. When all
 * fourteen are found, bind builds the binding. Callers then reach every control through a final
 * field and never look up a view by id again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import com.evrerio.evrerio.ui.SettingsButton;
import viewbinding.ItemViewHolder;

/**
 * Binding for the account settings page.
 */
public final class SettingsBinding implements ItemViewHolder {
  public final LinearLayout rootView;

  public final ImageView profileImage;

  public final TextView profileName;

  public final ProgressBar profileProgress;

  public final SettingsButton changePhotoButton;

  public final SettingsButton reloadImageButton;

  public final SettingsButton emailButton;

  public final SettingsButton verifyEmailButton;

  public final SettingsButton changeEmailButton;

  public final SettingsButton accountActionButton;

  public final Switch shareLocationSwitch;

  public final RecyclerView colorPicker;

  public final SettingsButton signOutButton;

  public final SettingsButton deleteAccountButton;

  public final LinearLayout developerLayout;

  /**
   * The constructor only stores what it is given and checks nothing; bind is the path that ensures
   * no field is null.
   */
  public SettingsBinding(LinearLayout rootView, ImageView profileImage, TextView profileName,
      ProgressBar profileProgress, SettingsButton changePhotoButton,
      SettingsButton reloadImageButton, SettingsButton emailButton,
      SettingsButton verifyEmailButton, SettingsButton changeEmailButton,
      SettingsButton accountActionButton, Switch shareLocationSwitch, RecyclerView colorPicker,
      SettingsButton signOutButton, SettingsButton deleteAccountButton,
      LinearLayout developerLayout) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.profileName = profileName;
    this.profileProgress = profileProgress;
    this.changePhotoButton = changePhotoButton;
    this.reloadImageButton = reloadImageButton;
    this.emailButton = emailButton;
    this.verifyEmailButton = verifyEmailButton;
    this.changeEmailButton = changeEmailButton;
    this.accountActionButton = accountActionButton;
    this.shareLocationSwitch = shareLocationSwitch;
    this.colorPicker = colorPicker;
    this.signOutButton = signOutButton;
    this.deleteAccountButton = deleteAccountButton;
    this.developerLayout = developerLayout;
  }

  @Override
  public final LinearLayout getRoot() {
    return rootView;
  }

  public static SettingsBinding inflate(LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container; use
    // the three-argument form when the target parent is known.
    return inflate(inflater, null, false);
  }

  public static SettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself rather than the parent, and a
    // non-null parent still supplies layout params; attaching happens next only on request. A null
    // parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.fragment_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static SettingsBinding bind(View rootView) {
    int id;
    // Each step sets id before its lookup, so a break out of the labeled block carries the failing
    // id to the code after it. The lookups follow field order, so if reloadImageButton and
    // signOutButton are both absent, reloadImageButton is reported.
    missingId: {
      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }
      id = R.id.profileName;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }
      id = R.id.profileProgress;
      ProgressBar profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }
      id = R.id.changePhotoButton;
      SettingsButton changePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (changePhotoButton == null) {
        break missingId;
      }
      id = R.id.reloadImageButton;
      SettingsButton reloadImageButton = ViewBindings.findChildViewById(rootView, id);
      if (reloadImageButton == null) {
        break missingId;
      }
      id = R.id.emailButton;
      SettingsButton emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }
      id = R.id.verifyEmailButton;
      SettingsButton verifyEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyEmailButton == null) {
        break missingId;
      }
      id = R.id.changeEmailButton;
      SettingsButton changeEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (changeEmailButton == null) {
        break missingId;
      }
      id = R.id.accountActionButton;
      SettingsButton accountActionButton = ViewBindings.findChildViewById(rootView, id);
      if (accountActionButton == null) {
        break missingId;
      }
      id = R.id.shareLocationSwitch;
      Switch shareLocationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (shareLocationSwitch == null) {
        break missingId;
      }
      id = R.id.colorPicker;
      RecyclerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }
      id = R.id.signOutButton;
      SettingsButton signOutButton = ViewBindings.findChildViewById(rootView, id);
      if (signOutButton == null) {
        break missingId;
      }
      id = R.id.deleteAccountButton;
      SettingsButton deleteAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountButton == null) {
        break missingId;
      }
      // This is the last of the fourteen lookups; control reaches the constructor only after every
      // one has returned a view.
      id = R.id.developerLayout;
      LinearLayout developerLayout = ViewBindings.findChildViewById(rootView, id);
      if (developerLayout == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, profileImage, profileName,
          profileProgress, changePhotoButton, reloadImageButton, emailButton, verifyEmailButton,
          changeEmailButton, accountActionButton, shareLocationSwitch, colorPicker, signOutButton,
          deleteAccountButton, developerLayout);
    }
    // getResourceName rebuilds the full package:type/entry name of the failing id, so the message
    // names the view; it throws Resources.NotFoundException itself if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
