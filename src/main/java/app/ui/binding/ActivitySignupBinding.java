/*
 * Holds typed references to the sign-up layout's views, so callers need no lookups of their own.
 * inflate builds the layout and hands its root to bind, which looks up thirteen child views in a
 * fixed order and either returns a binding holding all of them or throws, naming the first id it
 * could not find. Every field is final and set once in the constructor, so a binding stays tied to
 * the one view tree it was made from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import viewbinding.ItemViewHolder;

/**
 * Binding for the sign-up screen. Each button carries the label of what its click does
 * (SignupClickListener cases 0 to 5).
 */
public final class ActivitySignupBinding implements ItemViewHolder {
  /**
   * The layout's top view. bind casts the inflated root to ConstraintLayout, so a root of any
   * other type fails there with a ClassCastException.
   */
  public final ConstraintLayout rootView;

  public final EditText emailField;

  public final EditText usernameField;

  public final EditText passwordField;

  public final TextView passwordError;

  /**
   * Holds the view with id signupButton. facebookButton below holds the view with id googleButton,
   * so field names and layout ids differ for these buttons.
   */
  public final AppCompatButton googleButton;

  public final AppCompatButton facebookButton;

  public final AppCompatButton appleButton;

  /**
   * twitterButton, guestButton and helpButton hold the views with ids privacyButton, termsButton
   * and emailButton, in that order.
   */
  public final TextView twitterButton;

  public final TextView guestButton;

  public final TextView helpButton;

  public final ProgressBar progressOverlay;

  public final TextView emailErrorText;

  public final TextView usernameErrorText;

  /**
   * Stores the views as given and checks none of them; bind calls it only once every lookup has
   * returned a non-null view.
   */
  public ActivitySignupBinding(ConstraintLayout rootView, EditText emailField,
      EditText usernameField, EditText passwordField, TextView passwordError,
      AppCompatButton googleButton, AppCompatButton facebookButton, AppCompatButton appleButton,
      TextView twitterButton, TextView guestButton, TextView helpButton,
      ProgressBar progressOverlay, TextView emailErrorText, TextView usernameErrorText) {
    this.rootView = rootView;
    this.emailField = emailField;
    this.usernameField = usernameField;
    this.passwordField = passwordField;
    this.passwordError = passwordError;
    this.googleButton = googleButton;
    this.facebookButton = facebookButton;
    this.appleButton = appleButton;
    this.twitterButton = twitterButton;
    this.guestButton = guestButton;
    this.helpButton = helpButton;
    this.progressOverlay = progressOverlay;
    this.emailErrorText = emailErrorText;
    this.usernameErrorText = usernameErrorText;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySignupBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without layout params from any container and is
    // not attached.
    return inflate(inflater, null, false);
  }

  public static ActivitySignupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attaching, so the inflater returns the layout's own root for
    // bind rather than the parent. A non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; passing true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static ActivitySignupBinding bind(View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labelled block and skips the return, while
    // id still holds the id that was being looked up, so the code after the block can name it. The
    // generic lookup casts to the variable's type, so a view of the wrong class fails with a
    // ClassCastException instead.
    missingId: {
      id = R.id.emailField;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }
      id = R.id.usernameField;
      EditText usernameField = ViewBindings.findChildViewById(rootView, id);
      if (usernameField == null) {
        break missingId;
      }
      id = R.id.passwordField;
      EditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }
      id = R.id.passwordErrorView;
      TextView passwordError = ViewBindings.findChildViewById(rootView, id);
      if (passwordError == null) {
        break missingId;
      }
      id = R.id.signupButton;
      AppCompatButton googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
        break missingId;
      }
      id = R.id.googleButton;
      AppCompatButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }
      id = R.id.appleButton;
      AppCompatButton appleButton = ViewBindings.findChildViewById(rootView, id);
      if (appleButton == null) {
        break missingId;
      }
      id = R.id.privacyButton;
      TextView twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }
      id = R.id.termsButton;
      TextView guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }
      id = R.id.emailButton;
      TextView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressOverlay = ViewBindings.findChildViewById(rootView, id);
      if (progressOverlay == null) {
        break missingId;
      }
      id = R.id.emailErrorView;
      TextView emailErrorText = ViewBindings.findChildViewById(rootView, id);
      if (emailErrorText == null) {
        break missingId;
      }
      id = R.id.usernameErrorView;
      TextView usernameErrorText = ViewBindings.findChildViewById(rootView, id);
      if (usernameErrorText == null) {
        break missingId;
      }
      // Reached only when all thirteen lookups have succeeded.
      return new ActivitySignupBinding((ConstraintLayout) rootView, emailField, usernameField,
          passwordField, passwordError, googleButton, facebookButton, appleButton, twitterButton,
          guestButton, helpButton, progressOverlay, emailErrorText, usernameErrorText);
    }
    // Example: if emailField and usernameField are found but passwordField is not, the break
    // leaves id as R.id.passwordField. getResourceName then gives its full name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
