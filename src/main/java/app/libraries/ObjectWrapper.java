/*
 * Adapts one held object to many callback and writer interfaces: each constructor stores a
 * delegate of a different type in wrapped, and each method casts wrapped to the type it needs and
 * forwards the call. A method therefore works only on an instance built by the matching
 * constructor; otherwise it fails at the cast, or on null for kind 23. The groups are
 * InputContentInfo accessors, Paint setters, ActionMenuView callbacks, g_2 callbacks, a Task
 * continuation, a ViewPager2 back action and field writers forwarding to q_2.
 */
package app.libraries;

import app.attributes.NonNullHolder;
import app.attributes.MessageBuilder;

import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.p_2;
import androidx.appcompat.widget.w3_2;
import androidx.datastore.preferences.protobuf.d0_2;
import androidx.datastore.preferences.protobuf.g1_2;
import androidx.datastore.preferences.protobuf.j_2;
import androidx.datastore.preferences.protobuf.q_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.internal.g_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.analytics.AnalyticsHolder;
import app.analytics.Subscriber;

import app.actionbar.MenuCallbackHolder;

import app.menu.MenuPresenter;
import app.menu.MenuBuilder;

import app.view.ModernInputStore;
import app.view.LegacyInputStore;
import app.view.InputHolder;

import app.inputmethod.InputContentInfoProvider;

import app.pager.PageAccessibilityProvider;

import app.text.TextViewHelper;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import app.core.base.ResultHolder;

import app.client.ClientCallbackHolder;

import app.api.ApiCallback;

import app.flow.NullChecks;

public final class ObjectWrapper implements MenuPresenter, p_2, InputHolder, InputContentInfoProvider, ResultHolder, Subscriber,
        com.google.android.gms.common.internal.b_2, Continuation {
  public static volatile ObjectWrapper instance;
  /**
   * The single delegate; no method here reassigns it, and none checks its type before casting.
   */
  public Object wrapped;

   /**
    * Kind selects the delegate: 10 picks ModernInputStore from API 30 up, else LegacyInputStore;
    * 20 an AnalyticsHolder; 21 a ConcurrentHashMap; 22 an anti-aliased Paint for the setters
    * below; 23 leaves null; any other value, such as 0, gives an empty HashSet, the Set type
    * LibraryVersions reads as its registry.
    */
   public ObjectWrapper(int kind) {
        if (kind != 10) {
           switch (kind) {
              case 20:
                 Object object = new AnalyticsHolder();
                 this.wrapped = object;
                break;
              case 21:
                this.wrapped = new ConcurrentHashMap();
                 break;
              case 22:
                 this.wrapped = new Paint(1);
            break;
              case 23:
                 this.wrapped = null;
                 break;
              default:
                 this.wrapped = new HashSet();
                 break;
           }
        } else {
            this.wrapped = Build.VERSION.SDK_INT >= 30 ? new ModernInputStore() : new LegacyInputStore();
        }
    }


   /**
    * The cast happens at construction, so a non-InputContentInfo argument fails here rather than
    * in the accessors.
    */
   public ObjectWrapper(Object obj) {
        this.wrapped = (InputContentInfo) obj;
    }

   /**
    * Stores obj with no cast or null check, unlike the single-argument Object constructor.
    */
   public ObjectWrapper(Object obj, int i) {
       this.wrapped = obj;
    }

   public ObjectWrapper(NonNullHolder nonNullHolder) {
      NullChecks.requireNonNull(nonNullHolder);
      this.wrapped = nonNullHolder;
   }

   public ObjectWrapper(Context context, GestureDetector.OnGestureListener listener) {
      this.wrapped = new GestureDetector(context, listener, null);
   }

   public ObjectWrapper(SignInHubActivity signInHubActivity) {
      this.wrapped = signInHubActivity;
   }

   public ObjectWrapper(TextView view) {
      if (view == null) {
         throw new NullPointerException("textView cannot be null");
      } else {
         this.wrapped = new TextViewHelper(view);
      }
   }

   /**
    * Rejects a null output, stores it and sets its c field to this wrapper; writeGroup later
    * passes output.c to schema.i for the nested message.
    */
   public ObjectWrapper(q_2 output) {
      Charset charset = d0_2.a;
      if (output == null) {
         throw new NullPointerException("output");
      } else {
         this.wrapped = output;
         output.c = this;
      }
   }

   public ObjectWrapper(ClientCallbackHolder clientCallbackHolder) {
      NullChecks.requireNonNull(clientCallbackHolder);
      this.wrapped = clientCallbackHolder;
   }

   public ObjectWrapper(ApiCallback apiCallback) {
      this.wrapped = apiCallback;
   }


    @Override
    public final Uri getContentUri() {
        return ((InputContentInfo) this.wrapped).getContentUri();
    }

    @Override
    public final void requestPermission() {
        ((InputContentInfo) this.wrapped).requestPermission();
    }

    /**
     * The target index is the argument pager's current item minus one, e.g. 3 gives 2 and 0 gives
     * -1, but the call goes to provider.viewPager; true is returned whether or not it paged.
     */
    @Override
    public final boolean perform(View view) {
        ViewPager2 pager = (ViewPager2) view;
        PageAccessibilityProvider provider = (PageAccessibilityProvider) this.wrapped;
        int previousItem = pager.getCurrentItem() - 1;
        ViewPager2 target = provider.viewPager;
        // Only page when user input is enabled on the pager.
        if (target.D) {
            target.c(previousItem, true);
        }
        return true;
    }

    @Override
    public final Uri getLinkUri() {
        return ((InputContentInfo) this.wrapped).getLinkUri();
    }

   /**
    * Needs an instance built with kind 22; each call allocates a new PorterDuffXfermode for the
    * mode.
    */
   public final void setXfermode2(PorterDuff.Mode mode) {
      ((Paint)this.wrapped).setXfermode(new PorterDuffXfermode(mode));
   }

    public final void setColor2(int color) {
        ((Paint)this.wrapped).setColor(color);
    }

    @Override
    public final ClipDescription getDescription() {
        return ((InputContentInfo) this.wrapped).getDescription();
    }

    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuBuilder, MenuItem menuItem) {
        // The listener in M must itself be an ObjectWrapper around a Toolbar, since it is cast to
        // one below; with no listener the item is reported unhandled.
        p_2 listener = ((ActionMenuView)this.wrapped).M;
        if (listener == null) {
            return false;
        }
        ObjectWrapper toolbarListener = (ObjectWrapper)listener;
        Iterator iterator = ((Toolbar)toolbarListener.wrapped).S.b.iterator();
        if (iterator.hasNext()) {
            // Any registered provider ends here with an exception.
            MessageBuilder.checkCast(iterator.next());
            throw null;
        }
        // Reached only when S.b is empty; the result is false when U is null, else whatever the
        // callback's onMenuItemSelected returns for the first argument 0.
        w3_2 w32 = ((Toolbar)toolbarListener.wrapped).U;
        return (boolean)(w32 != null && ((MenuCallbackHolder) w32).actionBar.windowCallback.onMenuItemSelected(0, menuItem) ? true : false);
    }

    /**
     * Forwards to g_2.onConnected and discards the bundle; a below likewise forwards the cause
     * code unchanged.
     */
    @Override
    public final void h(Bundle bundle) {
      ((g_2)this.wrapped).onConnected();
    }

   /**
    * Settles the wrapped TaskCompletionSource from the finished task: success passes the result
    * cast to Location, failure passes the task's exception after a non-null check; the try
    * variants leave an already completed source as it is. Returns null as this continuation's own
    * result.
    */
   @Override
    public final Object then(Task task) {
      TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.wrapped;
      if (task.isSuccessful()) {
         taskCompletionSource.trySetResult((Location)task.getResult());
      } else {
         Exception exception = task.getException();
         NullChecks.requireNonNull(exception);
         taskCompletionSource.trySetException(exception);
      }

      return null;
   }

    @Override
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        // Forwards only when the ActionMenuView's H callback is set; otherwise the mode change is
        // dropped.
        MenuPresenter callback = ((ActionMenuView)this.wrapped).H;
        if (callback != null) {
            callback.onMenuModeChange(menuBuilder);
        }
    }

   @Override
    public final void a(int cause) {
      ((g_2)this.wrapped).a(cause);
    }

    @Override
    public final Object getInputContentInfo() {
        return ((InputContentInfo) this.wrapped);
    }

    /**
     * All writers need an instance built from a q_2; here the value's bits reach X unchanged, the
     * same call writeInt64 makes.
     */
    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ((q_2)this.wrapped).X(fieldNumber, value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        ((q_2)this.wrapped).G(fieldNumber, value);
    }

    public final void writeBytes(int fieldNumber, j_2 value) throws IOException {
        ((q_2)this.wrapped).I(fieldNumber, value);
    }

    /**
     * Sends the IEEE-754 bit pattern through M, the same path as writeFixed64; e.g. 1.0 becomes
     * 0x3FF0000000000000.
     */
    public final void writeDouble(int fieldNumber, double value) throws IOException {
      q_2 output = (q_2)this.wrapped;
      output.M(fieldNumber, Double.doubleToRawLongBits(value));
    }

    /**
     * Same O call as writeInt32, so an enum is written as its int number.
     */
    public final void writeEnum(int fieldNumber, int value) throws IOException {
        ((q_2)this.wrapped).O(fieldNumber, value);
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ((q_2)this.wrapped).K(fieldNumber, value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ((q_2)this.wrapped).M(fieldNumber, value);
    }

    /**
     * Sends the float's bit pattern through K, like writeFixed32; e.g. 1.0f becomes 0x3F800000.
     */
    public final void writeFloat(int fieldNumber, float value) throws IOException {
      q_2 output = (q_2)this.wrapped;
      output.K(fieldNumber, Float.floatToRawIntBits(value));
    }

    public final void writeGroup(int fieldNumber, g1_2 schema, Object message) throws IOException {
      q_2 output = (q_2)this.wrapped;
      androidx.datastore.preferences.protobuf.b_2 value = (androidx.datastore.preferences.protobuf.b_2)message;
      // Start-group and end-group tags enclose the message.
      output.U(fieldNumber, 3);
      // The message's own fields are written by schema.i to output.c, which the q_2 constructor
      // set to this wrapper, between the two tags.
      schema.i(value, output.c);
      output.U(fieldNumber, 4);
    }

    public final void writeInt32(int fieldNumber, int value) throws IOException {
        ((q_2)this.wrapped).O(fieldNumber, value);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ((q_2)this.wrapped).X(fieldNumber, value);
    }

    /**
     * Passes the message before the schema, the reverse of this method's parameter order.
     */
    public final void writeMessage(int fieldNumber, g1_2 schema, Object message) throws IOException {
        ((q_2)this.wrapped).Q(fieldNumber, (androidx.datastore.preferences.protobuf.b_2)message, schema);
    }

    /**
     * Bits reach K unchanged, identical to writeFixed32, and writeSFixed64 below matches
     * writeFixed64 the same way.
     */
    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ((q_2)this.wrapped).K(fieldNumber, value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ((q_2)this.wrapped).M(fieldNumber, value);
    }

    // ZigZag-encoded signed varint.
    public final void writeSInt32(int fieldNumber, int value) throws IOException {
      ((q_2)this.wrapped).V(fieldNumber, value >> 31 ^ value << 1);
    }

    // ZigZag-encoded signed varint.
    public final void writeSInt64(int fieldNumber, long value) throws IOException {
      ((q_2)this.wrapped).X(fieldNumber, value >> 63 ^ value << 1);
    }

    /**
     * Unlike writeSInt32, the int reaches V without mapping: for -1 writeSInt32 passes 1, since -1
     * >> 31 is -1, -1 << 1 is -2 and -1 ^ -2 is 1, while this passes -1.
     */
    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ((q_2)this.wrapped).V(fieldNumber, value);
    }
}
