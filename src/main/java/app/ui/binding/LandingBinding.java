/*
 * Gives the activity_landing layout's views typed fields so callers skip repeated lookups. Either
 * inflate overload builds the layout and passes its root to bind, which finds the four child views
 * in a fixed order, checks each one, and builds the binding. bind also works on a root inflated
 * elsewhere, and every field is set once in the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evrerio.evrerio.R;
import com.google.android.material.card.MaterialCardView;
import viewbinding.ItemViewHolder;

/**
 * Binding for the landing screen: the two sign-in cards, the button to sign up and the progress
 * bar.
 */
public final class LandingBinding implements ItemViewHolder {
  public final ConstraintLayout rootView;

  public final MaterialCardView firstCard;

  public final MaterialCardView secondCard;

  public final ProgressBar progressBar;

  public final AppCompatButton signInButton;

  public LandingBinding(ConstraintLayout rootView, MaterialCardView firstCard,
      MaterialCardView secondCard, ProgressBar progressBar, AppCompatButton signInButton) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.progressBar = progressBar;
    this.signInButton = signInButton;
  }

  @Override
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  public static LandingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LandingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params while the new
    // root, not the parent, is returned; the root is then added by hand only when asked. When
    // attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every view the binding holds must be in the layout; the first one missing is named in the
   * exception.
   */
  public static LandingBinding bind(View rootView) {
    int id;
    // The labeled block leaves the last id tried in id, so a break lands below it naming that id;
    // if googleButton and startButton are both absent, the message names googleButton, which is
    // checked first.
    missingId: {
      id = R.id.appleButton;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }
      id = R.id.googleButton;
      MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
      if (secondCard == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.startButton;
      AppCompatButton signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new LandingBinding((ConstraintLayout) rootView, firstCard, secondCard, progressBar,
          signInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
