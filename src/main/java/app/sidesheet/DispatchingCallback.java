package app.sidesheet;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.u_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evrerio.evrerio.PTGlobal;
import com.evrerio.evrerio.activities.registration.OnboardingActivity;
import com.evrerio.evrerio.activities.social.ConnectionsActivity;

import d3.AnalyticsHolder;

import app.map.SuccessDispatcher;

import h9.AuthTokenProvider;

import i8.TokenResult;

import app.core.base.ResultHolder;

import k9.BatchQueue;
import k9.DocumentView;
import k9.LocalDocumentStore;

import app.firestore.transform.PendingBatch;

import app.signin.ActivityFailureListener;
import app.signin.AuthResultHandler;
import app.signin.ResultsFragment;

import o1.NumberPickListener;

import profile.SettingsFragment2;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

import p7.CompletionListener;

import p9.ResultSupplier;
import p9.ValueFunction;

import q.Ordinals;

import s3.CoroutineLauncher;

import s8.CoroutineDelay;

import app.ui.binding.ContentBinding;

import app.listeners.PinManager;
import app.listeners.UserManager;
import app.listeners.VisitManager;

import v1.Logging;

import app.maps.ParamChecks;

import wd.TextCharsets;

import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashSet;

// One callback class shared by several owners; kind selects the behaviour.
public final class DispatchingCallback implements ResultHolder, Continuation, ResultSupplier, ValueFunction, androidx.activity.result.b_2, NumberPickListener, CompletionListener
{
   public final Object target;
   public final int kind;

   /**
    * The target must be the type the invoked method casts it to, or that method throws
    * ClassCastException. Only a() uses kind to pick a branch. The other methods treat kind as
    * data.
    */
   public DispatchingCallback(Object target, int kind) {
      this.target = target;
      this.kind = kind;
   }

   @Override
   public final void a(Object p0)
   {
      // Covers every branch so that checked exceptions, such as IOException from the output
      // stream, pass out unchanged through rethrow even though a() declares none.
      try {
         switch (this.kind) {
            case 1:
               OnboardingActivity onboarding = (OnboardingActivity) this.target;
               // Unboxing means a null result throws NullPointerException.
               boolean result = (Boolean) p0;
               {
                  final int v = OnboardingActivity.defaultValue;
                  ParamChecks.checkNotNullParameter(onboarding, "this$0");
                  if (result) {
                     Log.i(onboarding.logTag, "YAY GOT NOTIF PERMISSIONS");
                     PTGlobal res = PTGlobal.instance;
                     if (res != null) {
                        UserManager session = res.session;
                        if (session != null) {
                           session.fetchPushToken();
                        }
                     }
                  }

                  // Advances whether or not the permission was granted.
                  onboarding.advanceStep();
                  return;
               }
            case 2:
               ResultsFragment fragment = (ResultsFragment) this.target;
               androidx.activity.result.a_2 completion = (androidx.activity.result.a_2) p0;
               {
                  final int c = ResultsFragment.DEFAULT_VALUE;
                  ParamChecks.checkNotNullParameter(fragment, "this$0");
                  Log.i(fragment.tag, "Got Launch result");
                  Task task = GoogleSignIn.getSignedInAccountFromIntent(completion.b);
                  AuthResultHandler value = new AuthResultHandler(fragment, 2);
                  SuccessDispatcher followup = new SuccessDispatcher(value, 8);
                  ActivityFailureListener enclosing = new ActivityFailureListener(fragment, 2);
                  // Success goes to AuthResultHandler and failure to ActivityFailureListener.
                  // Neither runs here synchronously.
                  task.addOnSuccessListener(followup).addOnFailureListener(enclosing);
                  return;
               }
            default:
               SettingsFragment2 settings = (SettingsFragment2) this.target;
               Uri uri = (Uri) p0;
               {
                  int i = SettingsFragment2.DEFAULT_EXPORT_TYPE;
                  ParamChecks.checkNotNullParameter(settings, "this$0");
                  Log.i("Save Launcher", String.valueOf(uri));
                  String sessionData = null;
                  // Ordinal 0 exports pins and ordinal 1 exports visits, each as CSV. A missing
                  // global, session, manager or CSV returns before the uri is opened, so nothing
                  // is written and no toast is shown. Any other ordinal throws u_2.
                  switch (Ordinals.ordinal(settings.exportType)) {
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
                        throw new u_2();
                  }

                  ContentResolver content = settings.requireContext().getContentResolver();
                  ParamChecks.checkNotNull(uri);
                  OutputStream os = content.openOutputStream(uri);

                  // A null stream ends quietly, with no write and no toast.
                  if (os == null) return;

                  try {
                     Charset global = TextCharsets.DEFAULT;
                     byte[] sessionBytes = sessionData.getBytes(global);
                     ParamChecks.checkNotNullExpressionValue(sessionBytes, "this as java.lang.String).getBytes(charset)");
                     os.write(sessionBytes);
                     // Reached only after the write succeeds.
                     Toast.makeText(settings.requireContext(), 2131886301, 0).show();

                  } catch (Throwable e2) {
                     // On failure the stream is closed and the original throwable is thrown again,
                     // so the close below runs only on success and the stream is closed once
                     // either way.
                     try {
                        throw e2;
                     } finally {
                        CoroutineLauncher.closeFinally(os, e2);
                     }
                  }

                  CoroutineLauncher.closeFinally(os, (Throwable) null);
                  return;
               }
         }
      } catch (Throwable e) {
         //noinspection ThrowableNotThrown
         throw rethrow(e);
      }
   }

   @Override
   public final Object apply(Object p0)
   {
      androidx.appcompat.widget.r_2 reader = (androidx.appcompat.widget.r_2) this.target;
      Cursor cursor = (Cursor) p0;
      {
         // Reads column 0 of the row the cursor currently points at. kind goes to reader.m
         // unchanged.
         byte[] blob = cursor.getBlob(0);
         return reader.m(this.kind, blob);
      }
   }

   @Override
   public final void onComplete(androidx.emoji2.text.p_2 p0)
   {
      Activity activity = (Activity) this.target;
      ParamChecks.checkNotNullParameter(activity, "$activity");
      ParamChecks.checkNotNullParameter(p0, "task2");

      // Caches the analytics instance only the first time; later calls leave it as it is.
      if (AnalyticsHolder.instance == null) {
         AnalyticsHolder.instance = FirebaseAnalytics.getInstance(activity);
      }

      // Runs whatever the outcome of p0, which is only checked for null.
      FirebaseAnalytics fb = FirebaseAnalytics.getInstance(activity);
      ParamChecks.checkNotNullExpressionValue(fb, "getInstance(context)");
      Bundle params = new Bundle();
      fb.logEvent("Rate", params);
      Log.i("REVIEW", "RETURN");
   }

   @Override
   public final boolean perform(View p0)
   {
      SideSheetBehavior behavior = (SideSheetBehavior) this.target;
      {
         int state = SideSheetBehavior.x;
         // kind is passed as data to behavior.x. Returning true reports the action as handled.
         behavior.x(this.kind);
         return true;
      }
   }

   @Override
   public final void onSelected(int p0)
   {
      ConnectionsActivity activity = (ConnectionsActivity) this.target;
      {
         int reqCode = ConnectionsActivity.DEFAULT_VALUE;

         ParamChecks.checkNotNullParameter(activity, "this$0");

         ContentBinding binding = activity.binding;

         if (binding == null) {
            ParamChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         View contentView = (RecyclerView) binding.contentView;
         // 0 is VISIBLE and 8 is GONE. Selection 0 shows only contentView, selection 1 shows only
         // frameRoot, and any other value hides both.
         contentView.setVisibility(p0 == 0 ? 0 : 8);

         ContentBinding frameBinding = activity.binding;

         if (frameBinding == null) {
            ParamChecks.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         ((RecyclerView) frameBinding.frameRoot).setVisibility(p0 != 1 ? 8 : 0);
      }
   }

   @Override
   public final Object get()
   {
      LocalDocumentStore store = (LocalDocumentStore) this.target;
      {
         BatchQueue queue = store.mutationQueue;
         // Here kind is the id of the batch being rejected.
         int batchId = this.kind;
         PendingBatch batch = queue.lookupBatch(batchId);
         // A missing batch throws with this message before anything is removed.
         CoroutineDelay.check(batch != null, "Attempt to reject nonexistent batch!");
         // Both the batch and its overlays are removed before recalculation, so the recomputed
         // documents no longer reflect this batch's mutations.
         store.mutationQueue.removeBatch(batch);
         store.mutationQueue.checkConsistency();
         store.overlayCache.removeOverlays(batchId);
         DocumentView localDocuments = store.documentView;
         HashSet documentKeys = batch.getKeys();
         localDocuments.recalculate(localDocuments.source.readAll(documentKeys));
         // Returns only the documents whose keys the rejected batch touched.
         return store.documentView.getDocuments(batch.getKeys());
      }
   }

   @Override
   public final Object then(Task p0)
   {
      AuthTokenProvider provider = (AuthTokenProvider) this.target;
      {
         // kind holds the counter value captured when this token request began.
         int tokenCounter = this.kind;

         // The counter is compared while holding the provider's lock.
         synchronized(provider) {
            Task task;
            // a newer token request started meanwhile, so this result is stale
            if (tokenCounter != provider.tokenCounter) {
               Logging.log("FirebaseAuthCredentialsProvider", "getToken aborted due to token change");
               // Requests a fresh token instead of returning the stale result.
               task = provider.getToken();
            } else {
               // A failed task passes its exception on unchanged.
               task = p0.isSuccessful() ? Tasks.forResult(((TokenResult) p0.getResult()).token) : Tasks.forException(p0.getException());
            }

            return task;
         }
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is erased, so no ClassCastException occurs here. It never returns normally, and
      // the RuntimeException return type lets callers write "throw rethrow(e)".
      throw (T) thrown;
   }
}
