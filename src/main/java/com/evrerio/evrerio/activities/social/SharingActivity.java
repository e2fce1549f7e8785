/*
 * Sets up a sharing screen. After checking its required views, it renders a QR code for a URI
 * built from the session's user id, then attaches session listeners and click handlers. The QR
 * bitmap comes from BitmapEncoder with a white background and black foreground; a WriterException
 * is only logged. Two listeners, each registered under the key "sharing", watch the followees and
 * profile managers through SharingCountUpdater. The switch is bound to a SharingToggleListener
 * that holds the session, and three layouts get click handlers. A missing app instance, session or
 * user id stops setup early, which leaves the layout shown without any of these.
 */
package com.evrerio.evrerio.activities.social;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import b.BitmapEncoder;

import com.evrerio.evrerio.PTGlobal;

import base.BaseActivity;

import app.photos.ActionClickListener;

import id.ViewLookup;

import app.social.callbacks.SharingCountUpdater;
import app.social.callbacks.SharingNavClickListener;

import p6.SharingToggleListener;

import app.ui.binding.SharingBinding;

import app.listeners.UserManager;

import app.flow.NullChecks;

import com.google.zxing.WriterException;

public final class SharingActivity extends BaseActivity {
  /**
   * Assigned in onCreate once every required view has been found; the later code reads it
   * directly.
   */
  public SharingBinding binding;

  public final String tag = "SharingActivity";

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View root = getLayoutInflater().inflate(2131492908, null, false);
    int missingId = 2131296340;
    // Every required child view must exist; the first missing one is reported below.
    requiredViews:
    {
      // Many ids are only required to exist; the binding keeps just seven views.
      if ((TextView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296501;
      LinearLayout layoutOne = (LinearLayout) ViewLookup.findChildViewById(root, missingId);
      if (layoutOne == null)  break requiredViews;
      missingId = 2131296567;
      if (ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296572;
      if (ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296573;
      if (ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296578;
      if (ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296664;
      TextView shareText = (TextView) ViewLookup.findChildViewById(root, missingId);
      if (shareText == null)  break requiredViews;
      missingId = 2131296665;
      LinearLayout layoutTwo = (LinearLayout) ViewLookup.findChildViewById(root, missingId);
      if (layoutTwo == null)  break requiredViews;
      missingId = 2131296716;
      if ((ImageView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296718;
      if ((ImageView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296742;
      if ((ImageView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296743;
      if ((ImageView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296776;
      if ((ImageView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296777;
      if ((ImageView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131296808;
      if ((LinearLayout) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131297049;
      ImageView imageView = (ImageView) ViewLookup.findChildViewById(root, missingId);
      if (imageView == null)  break requiredViews;
      missingId = 2131297118;
      LinearLayout layoutThree = (LinearLayout) ViewLookup.findChildViewById(root, missingId);
      if (layoutThree == null)  break requiredViews;
      missingId = 2131297121;
      Switch toggle = (Switch) ViewLookup.findChildViewById(root, missingId);
      if (toggle == null)  break requiredViews;
      missingId = 2131297220;
      if ((TextView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131297247;
      if ((TextView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131297248;
      if ((TextView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;
      missingId = 2131297295;
      if ((TextView) ViewLookup.findChildViewById(root, missingId) == null)  break requiredViews;

      ConstraintLayout scene = (ConstraintLayout) root;
      // The root is passed both into the binding and to setContentView.
      this.binding = new SharingBinding(scene, layoutOne, shareText, layoutTwo, imageView, layoutThree, toggle);
      setContentView(scene);
      // Without the app instance or a session, the layout is shown with no QR code, listeners or
      // click handlers.
      PTGlobal appContext = PTGlobal.instance;
      if (appContext == null)  return;
      UserManager session = appContext.session;
      if (session == null)  return;

      // A null user id also stops setup here, before the QR code and every listener.
      String userId = session.userId;
      if (userId == null) return;
      // The user id is appended without encoding as the value of the user query parameter.
      String uri = "https://travelmap.example/map.html?user=".concat(userId);

      // QR code that links to the user's public map.
      BitmapEncoder qrBuilder = new BitmapEncoder(uri);
      // The colors are set before render so that they apply to the generated bitmap.
      qrBuilder.backgroundColor = Color.WHITE;
      qrBuilder.foregroundColor = Color.BLACK;

          try {
              if (false) throw (WriterException) null;
              // The binding is re-read and null-checked before the bitmap is placed into
              // imageView.
              Bitmap map = qrBuilder.render();
              SharingBinding binding = this.binding;
              if (binding == null) {
                  NullChecks.throwUninitialized("binding");
                  throw null;
              }
              binding.imageView.setImageBitmap(map);
          } catch (WriterException exception) {
              // The error is logged at verbose level only; the image view is left as it was and
              // setup continues.
              Log.v(tag, exception.toString());
          }
      // The app instance and session are fetched again; if either is missing now, no listener or
      // click handler is attached.
      PTGlobal currentContext = PTGlobal.instance;
      if (currentContext == null)  return;
      UserManager currentSession = currentContext.session;
      if (currentSession == null)  return;
      // Both listeners use the key "sharing" on different managers and are constructed with 0 and
      // 1 respectively.
      currentSession.followeesManager.addListener(
          "sharing",
          new SharingCountUpdater(this, 0)
      );
      currentSession.profileManager.addListener(
          "sharing",
          new SharingCountUpdater(this, 1)
      );
      if (this.binding.toggle != null) {
        // The toggle's listener is given the session and the integer 1, not this activity.
        this.binding.toggle.setOnCheckedChangeListener(new SharingToggleListener(currentSession, 1));
      }
      // layoutThree's handler is built with the integer 9, this activity and the session.
      this.binding.layoutThree.setOnClickListener(new ActionClickListener(
          9, this, currentSession));
      // layoutTwo and layoutOne share SharingNavClickListener, told apart by the integers 0 and 1.
      this.binding.layoutTwo
          .setOnClickListener(new SharingNavClickListener(this, 0));
      this.binding.layoutOne
          .setOnClickListener(new SharingNavClickListener(this, 1));
      return;
    }
    // This is reached only by breaking out of the block; the exception names the first missing
    // view by its resource name.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
  }
}
