/*
 * Receives activity results and colour-picker clicks for several screens and forwards each to the
 * owner held in target. For an activity result, kind picks the handling: kind 1 follows a
 * notification-permission answer during onboarding, kind 2 hands a Google sign-in result to
 * success and failure listeners, and any other kind writes a pins or visits CSV to the chosen
 * document uri. A colour-picker click tints the shared map instead.
 */
package app.sidesheet;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.google.android.gms.tasks.Task;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.registration.OnboardingActivity;
import com.evrerio.evrerio.activities.social.ImageShareActivity;

import app.map.SuccessDispatcher;

import app.signin.ActivityFailureListener;
import app.signin.AuthResultHandler;
import app.signin.SignInActivityBase;

import profile.SettingsFragment2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import app.listeners.PinManager;
import app.listeners.UserManager;
import app.listeners.VisitManager;

import app.maps.Intrinsics;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

// One callback class shared by several owners; kind selects the behaviour.
public final class DispatchingCallback implements ActivityResultCallback, ColorPickerClickListener
{
   public final Object target;
   /**
    * 1 casts target to OnboardingActivity and p0 to Boolean, 2 to SignInActivityBase and
    * ActivityResult, and any other value to SettingsFragment2 and Uri.
    */
   public final int kind;

   /**
    * The target must be the type the invoked method casts it to, or that method throws
    * ClassCastException. Only onActivityResult() uses kind to pick a branch.
    */
   public DispatchingCallback(Object target, int kind) {
      this.target = target;
      this.kind = kind;
   }

   @Override
   public final void onActivityResult(Object p0)
   {
      // Covers every branch so that checked exceptions, such as IOException from the output
      // stream, pass out unchanged through rethrow even though onActivityResult() declares none.
      try {
         switch (this.kind) {
            case 1:
               OnboardingActivity onboarding = (OnboardingActivity) this.target;
               // Auto-unboxing means a null p0 throws NullPointerException here rather than
               // counting as a denial.
               boolean result = (Boolean) p0;
               {
                  Intrinsics.checkNotNullParameter(onboarding, "this$0");
                  if (result) {
                     Log.i(onboarding.tag, "YAY GOT NOTIF PERMISSIONS");
                     PTGlobal res = PTGlobal.instance;
                     // The push token is fetched only when the global instance and its session
                     // both exist; if either is missing, the fetch is silently skipped.
                     if (res != null) {
                        UserManager session = res.session;
                        if (session != null) {
                           session.fetchPushToken();
                        }
                     }
                  }

                  // Onboarding moves on whether permission was granted or denied, so a denial
                  // never blocks the flow.
                  onboarding.advanceStep();
                  return;
               }
            case 2:
               SignInActivityBase fragment = (SignInActivityBase) this.target;
               ActivityResult completion = (ActivityResult) p0;
               {
                  Intrinsics.checkNotNullParameter(fragment, "this$0");
                  Log.i(fragment.tag, "Got Launch result");
                  // The sign-in task completes later, so this branch returns before the outcome is
                  // known, which then arrives in the listeners attached below.
                  Task task = GoogleSignIn.getSignedInAccountFromIntent(completion.getData());
                  AuthResultHandler value = new AuthResultHandler(fragment, 2);
                  SuccessDispatcher followup = new SuccessDispatcher(value, 8);
                  ActivityFailureListener enclosing = new ActivityFailureListener(fragment, 2);
                  // addOnSuccessListener returns the same task, so the chain attaches both
                  // listeners to it: success reaches AuthResultHandler through SuccessDispatcher,
                  // failure reaches ActivityFailureListener.
                  task.addOnSuccessListener(followup).addOnFailureListener(enclosing);
                  return;
               }
            default:
               SettingsFragment2 settings = (SettingsFragment2) this.target;
               Uri uri = (Uri) p0;
               {
                  int i = SettingsFragment2.DEFAULT_EXPORT_TYPE;
                  Intrinsics.checkNotNullParameter(settings, "this$0");
                  Log.i("Save Launcher", String.valueOf(uri));
                  String sessionData = null;
                  // Export type 1 exports pins and 2 exports visits, each as CSV. A missing
                  // global, session, manager or CSV returns before the uri is opened, so nothing
                  // is written and no toast is shown. Any other type throws.
                  switch (settings.exportType - 1) {
                     case 0:
                        PTGlobal data = PTGlobal.instance;

                        if (data == null) {
                           return;
                        }

                        UserManager session = data.session;

                        if (session == null) {
                           return;
                        }

                        PinManager pm = session.pinManager;

                        if (pm == null) {
                           return;
                        }

                        sessionData = pm.toCsv();

                        if (sessionData == null) {
                           return;
                        }
                        break;
                     case 1:
                        PTGlobal ptg = PTGlobal.instance;

                        if (ptg == null) {
                           return;
                        }

                        UserManager um = ptg.session;

                        if (um == null) {
                           return;
                        }

                        VisitManager vm = um.visitManager;

                        if (vm == null) {
                           return;
                        }

                        sessionData = vm.toCsv();
                        if (sessionData == null) {
                           return;
                        }
                        break;
                     default:
                        throw new kotlin.NoWhenBranchMatchedException();
                  }

                  ContentResolver content = settings.requireContext().getContentResolver();
                  // The uri is checked only here, after the CSV has been built, so a null uri
                  // throws once that work is done.
                  Intrinsics.checkNotNull(uri);
                  OutputStream os = content.openOutputStream(uri);

                  // openOutputStream can return null; the export then ends without writing or
                  // showing a toast.
                  if (os == null) return;

                  try {
                     Charset global = StandardCharsets.UTF_8;
                     // The whole CSV is encoded as UTF-8 and written in one call.
                     byte[] sessionBytes = sessionData.getBytes(global);
                     Intrinsics.checkNotNullExpressionValue(sessionBytes, "this as java.lang.String).getBytes(charset)");
                     os.write(sessionBytes);
                     // The toast follows the write, so it appears only when writing succeeded;
                     // duration 0 is Toast.LENGTH_SHORT.
                     Toast.makeText(settings.requireContext(), 2131886301, 0).show();

                  } catch (Throwable e2) {
                     try {
                        // On a write failure the stream is still closed, any exception from
                        // closing is attached to e2 as suppressed, and e2 propagates to the outer
                        // catch.
                        throw e2;
                     } finally {
                        kotlin.io.CloseableKt.closeFinally(os, e2);
                     }
                  }

                  // On success the stream is closed with no pending exception, so a failure while
                  // closing propagates on its own.
                  kotlin.io.CloseableKt.closeFinally(os, (Throwable) null);
                  return;
               }
         }
      } catch (Throwable e) {
         //noinspection ThrowableNotThrown
         throw rethrow(e);
      }
   }

   @Override
   public final void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors)
   {
      ImageShareActivity activity = (ImageShareActivity) this.target;
      // The colour chosen in the picker tints the shared map: updateMap draws the pins and the
      // filter button with it.
      activity.tintColor = lastSelectedColor;
      activity.updateMap();
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, and Java infers T as RuntimeException at the call
      // site, so the original throwable leaves unchanged with no throws clause needed; the return
      // type only lets callers write throw rethrow(e), since the method never returns normally.
      throw (T) thrown;
   }
}
