/*
 * Turns the activity_login layout into one object with a typed field for each of its eight child
 * views plus the root. Callers inflate through either overload, which both end in bind, or call
 * bind directly on a root they already hold. bind looks the views up in the constructor's
 * parameter order and stops at the first one it cannot find. Only when all eight are found does it
 * build the binding, so a binding that exists never holds a null field.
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
import com.google.android.material.card.MaterialCardView;
import viewbinding.ItemViewHolder;

/**
 * Binding for the log-in screen. Each control carries the label of what its click does
 * (LoginClickListener cases 0 to 4).
 */
public final class LoginBinding implements ItemViewHolder {
  public final ConstraintLayout rootView;

  public final EditText emailInput;

  public final EditText passwordInput;

  public final MaterialCardView googleCard;

  public final MaterialCardView loginCard;

  public final TextView signupText;

  public final AppCompatButton signInButton;

  public final AppCompatButton guestButton;

  public final ProgressBar progressBar;

  public LoginBinding(ConstraintLayout rootView, EditText emailInput, EditText passwordInput,
      MaterialCardView googleCard, MaterialCardView loginCard, TextView signupText,
      AppCompatButton signInButton, AppCompatButton guestButton, ProgressBar progressBar) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.googleCard = googleCard;
    this.loginCard = loginCard;
    this.signupText = signupText;
    this.signInButton = signInButton;
    this.guestButton = guestButton;
    this.progressBar = progressBar;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static LoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the new root even with a parent
    // given; it is attached below only on request, and a null parent with attachToParent true
    // makes addView throw.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static LoginBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup and the break skips the constructor call, so the code
    // after the block knows which id failed; with passwordField and progressBar both absent, the
    // message names passwordField.
    missingId: {
      id = R.id.emailField;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.passwordField;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.forgotPassButton;
      MaterialCardView googleCard = ViewBindings.findChildViewById(rootView, id);
      if (googleCard == null) {
        break missingId;
      }
      id = R.id.loginButton;
      MaterialCardView loginCard = ViewBindings.findChildViewById(rootView, id);
      if (loginCard == null) {
        break missingId;
      }
      id = R.id.googleButton;
      TextView signupText = ViewBindings.findChildViewById(rootView, id);
      if (signupText == null) {
        break missingId;
      }
      id = R.id.appleButton;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }
      id = R.id.emailButton;
      AppCompatButton guestButton = ViewBindings.findChildViewById(rootView, id);
      if (guestButton == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, emailInput, passwordInput, googleCard,
          loginCard, signupText, signInButton, guestButton, progressBar);
    }
    // getResourceName turns the int id back into its full name of the form package:type/entry, so
    // the message shows a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
