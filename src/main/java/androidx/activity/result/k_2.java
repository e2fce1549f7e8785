/*
 * One class stands in for many unrelated callbacks, and the int field a records which role an
 * instance plays. Each constructor sets a and stores that role's object in b, and every method
 * casts b to the type its role expects, so a method may only be called on an instance built for
 * the matching role. Roles include wrapping a ContentInfo (tag 11), forwarding menu and toolbar
 * events, scheduling cascading-popup hovers, applying window insets to a coordinator layout,
 * reading unsigned ints from a big-endian ByteBuffer (tag 17), and saving or loading a
 * shared-library manifest (tag 25). The manifest reader t and writer w share one format: a version
 * byte of 1, an entry count, then two UTF strings per entry.
 */
package androidx.activity.result;

import app.attributes.MessageBuilder;

import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.b1_2;
import androidx.appcompat.widget.h2_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.profileinstaller.ProfileInstallReceiver;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.common.api.internal.q_2;
import com.google.android.gms.common.api.internal.t_2;
import com.google.android.gms.common.internal.f_2;
import com.google.android.gms.common.internal.w_2;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.tasks.TaskCompletionSource;

import bar.ToolbarPanel;

import menu.CascadingPopup;
import menu.HoverTask;
import menu.MenuCallback;
import menu.MenuItemModel;
import menu.MenuModel;
import menu.PopupInfo;
import menu.ProfileFragment;
import menu.SubMenuModel;

import compat.ContentInfoAccess;
import compat.InsetsImpl;
import compat.InsetsListener;
import compat.LegacyInsetsController;
import compat.ModernInsetsController;
import compat.ViewCache;
import compat.ViewFlags;
import compat.WindowInsetsWrapper;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import app.core.base.ResultHolder;

import app.session.SessionBootstrap;
import app.libraries.ObjectWrapper;
import connection.StatusIntentResult;
import coordinator.CoordinatorParams;
import dso.LibraryEntry;
import installer.InstallListener;
import lifecycle.Delegate;
import lifecycle.DeferredHelper;
import lifecycle.PendingAction;
import pager.PagerHolder;
import telemetry.TelemetryClient;
import telemetry.TelemetryService;
import util.ObjectUtils;

public class k_2 implements MenuCallback, h2_2, ProfileFragment, b1_2, InsetsListener, ContentInfoAccess, InstallListener, ResultHolder, com.google.android.gms.common.internal.d_2, t_2, com.google.android.gms.common.internal.c_2 {
   // Selects which role this instance plays.
   public int a;
   // State for the selected role.
   public Object b;

   public k_2(Context context, GestureDetector.OnGestureListener listener) {
      // The third argument is ignored, so this is the same as the three-argument form.
      this(context, listener, 0);
   }

   public k_2(Context context, GestureDetector.OnGestureListener listener, int unused) {
      // Tag 12 stores the context and gesture listener together in a new wrapper.
      this.a = 12;
      this.b = new ObjectWrapper(context, listener);
   }

   public k_2(ContentInfo info) {
      this.a = 11;
      // getClass throws NullPointerException on a null info, so a null fails here rather than in a
      // later accessor.
      info.getClass();
      this.b = info;
   }

   public k_2(View view, int kind) {
      this.a = kind;
      // Kind 20 stores the view's overlay, and any other kind stores an insets controller: the
      // modern one from API level 30 up, the legacy one below that.
      if (kind != 20) {
         if (Build.VERSION.SDK_INT >= 30) {
            this.b = new ModernInsetsController(view);
         } else {
            this.b = new LegacyInsetsController(view);
         }
      } else {
         this.b = view.getOverlay();
      }
   }

   public k_2(WindowInsetsController controller) {
      this.a = 13;
      this.b = new ModernInsetsController(controller);
   }

   public k_2(Object value, int kind) {
      // The caller must pick a kind that matches the runtime type of value, because later methods
      // cast b by role without checking.
      this.a = kind;
      this.b = value;
   }

   public k_2(ByteBuffer buffer) {
      this.a = 17;
      this.b = buffer;
      // The byte order is set on the shared buffer itself, so u and every other reader of it see
      // ints most-significant byte first.
      buffer.order(ByteOrder.BIG_ENDIAN);
   }

   public k_2(int unused) {
      // The int argument is ignored.
      this.a = 10;
      this.b = new ConcurrentHashMap<>();
   }

   public k_2() {
      // Tag 22 leaves b null.
      this.a = 22;
   }

   // Reads a shared-library manifest: version byte, entry count, then two strings per entry.
   public static final k_2 t(RandomAccessFile file) throws IOException {
      // Any first byte other than 1 rejects the file before anything else is read.
      if (file.readByte() != 1) {
         throw new RuntimeException("wrong dso manifest version");
      } else {
         int count = file.readInt();
         // A negative count throws, and a count of zero gives an empty entry array.
         if (count >= 0) {
            LibraryEntry[] entries = new LibraryEntry[count];

            for(int index = 0; index < count; ++index) {
               // Arguments are evaluated left to right, so the two strings are taken in file
               // order, which is the same pair order that w writes.
               entries[index] = new LibraryEntry(2, file.readUTF(), file.readUTF());
            }

            // Tag 25 marks the manifest role that w relies on when it casts b to an entry array.
            return new k_2(entries, 25);
         } else {
            throw new RuntimeException("illegal number of shared libraries");
         }
      }
   }

   @Override
   public final void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
      // Closing a submenu also closes its root menu, with false as the argument, before the stored
      // callback is told.
      if (menu instanceof SubMenuModel) {
         ((SubMenuModel)menu).getRootMenu().close(false);
      }

      // Field e of the object in b holds an optional callback, and when it is null nobody is
      // notified.
      ProfileFragment callback = ((androidx.appcompat.widget.m_2)this.b).e;
      if (callback != null) {
         callback.onCloseMenu(menu, allMenusAreClosing);
      }

   }

   @Override
   public final void accept(Object client, Object completion) {
      // The stored telemetry value is written into a parcel from the service, the parcel is sent
      // with the code 1, and the task then completes with a null result.
      w_2 telemetry = (w_2)this.b;
      TelemetryClient gmsClient = (TelemetryClient)client;
      TaskCompletionSource source = (TaskCompletionSource)completion;
      TelemetryService service = (TelemetryService)gmsClient.getService();
      Parcel parcel = service.zaa();
      zac.zad(parcel, telemetry);
      service.zad(1, parcel);
      // If any call above throws, the exception propagates and the task is never completed here.
      source.setResult((Object)null);
   }

   @Override
   public final void b(StatusIntentResult result) {
      ((q_2)this.b).b(result);
   }

   @Override
   public final ClipData getClip() {
      return ((ContentInfo)this.b).getClip();
   }

   @Override
   public final void d(MenuModel menu, MenuItemModel item) {
      // Pending hover work is cancelled first, then the menu's position in the popup list decides
      // which popup the new hover task targets.
      Handler handler = ((CascadingPopup)this.b).handler;
      boolean found = false;
      // A null token removes every pending callback and message on the handler, not only those for
      // this menu.
      handler.removeCallbacksAndMessages((Object)null);
      int size = ((CascadingPopup)this.b).menus.size();

      int index;
      int next;
      for(index = 0; index < size; index = next) {
         if (menu == ((PopupInfo)((CascadingPopup)this.b).menus.get(index)).menu) {
            found = true;
            break;
         }

         next = index + 1;
      }

      // When the menu is not in the list, index becomes -1 and nothing is scheduled.
      if (!found) {
         index = -1;
      }

      if (index == -1) {
         return;
      }

      // For example, a menu at index 0 of two popups gives size 1, which is below 2, so the popup
      // at index 1 becomes nextInfo; if the menu is last, nextInfo stays null.
      size = index + 1;
      Object nextInfo = null;
      if (size < ((CascadingPopup)this.b).menus.size()) {
         PopupInfo info = (PopupInfo)((CascadingPopup)this.b).menus.get(size);
         nextInfo = info;
      }

      HoverTask task = new HoverTask(this, (PopupInfo)nextInfo, item, menu, 0);
      // The task runs 200 ms later on the uptime clock and is posted with the menu as its token,
      // so h can cancel just this task.
      long time = SystemClock.uptimeMillis() + 200L;
      ((CascadingPopup)this.b).handler.postAtTime(task, menu, time);
   }

   @Override
   public final boolean perform(View view) {
      ViewPager2 pager = (ViewPager2)view;
      PagerHolder holder = (PagerHolder)this.b;
      // The next index comes from the view passed in, but it is applied to the holder's pager.
      int nextItem = pager.getCurrentItem() + 1;
      pager = holder.viewPager;
      // The page only moves, with smooth scrolling, when the pager's D flag is set; true is
      // returned either way.
      if (pager.D) {
         pager.c(nextItem, true);
      }

      return true;
   }

   @Override
   public void f(int value) {
   }

   @Override
   public final boolean onItemSelected(MenuModel menu, MenuItem item) {
      boolean selected = false;
      // Tag 2 never handles a selection; other tags defer to the toolbar's callback and return
      // true only if that callback does, and false when it is null.
      switch(this.a) {
      case 2:
         return false;
      default:
         MenuCallback callback = ((Toolbar)this.b).d0_3;
         boolean result = selected;
         if (callback != null) {
            result = selected;
            if (callback.onItemSelected(menu, item)) {
               result = true;
            }
         }

         return result;
      }
   }

   @Override
   public final void h(MenuModel menu, MenuItem item) {
      ((CascadingPopup)this.b).handler.removeCallbacksAndMessages(menu);
   }

   @Override
   public final WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper insets) {
      CoordinatorLayout layout = (CoordinatorLayout)this.b;
      // Equal insets skip all work and are returned as they are.
      if (!ObjectUtils.equal(layout.z_3, insets)) {
         layout.z_3 = insets;
         int number = insets.topInset();
         boolean willNotDraw = true;
         boolean drawInsets;
         // For example, a top inset of 0 with no background leaves drawInsets false and
         // willNotDraw true, so the layout skips drawing.
         if (number > 0) {
            drawInsets = true;
         } else {
            drawInsets = false;
         }

         layout.A = drawInsets;
         if (drawInsets || layout.getBackground() != null) {
            willNotDraw = false;
         }

         layout.setWillNotDraw(willNotDraw);
         InsetsImpl impl = insets.impl;
         if (!impl.isConsumed()) {
            number = layout.getChildCount();

            for(int index = 0; index < number; ++index) {
               View child = layout.getChildAt(index);
               WeakHashMap entries = ViewCache.entries;
               if (ViewFlags.fitsSystemWindows(child)) {
                  if (((CoordinatorParams)child.getLayoutParams()).behavior != null && impl.isConsumed()) {
                     break;
                  }
               }
            }
         }

         // A layout pass is requested after each insets change so the children are measured again.
         layout.requestLayout();
      }

      // The same insets object is returned without being consumed.
      return insets;
   }

   @Override
   public final void onModeChange(MenuModel menu) {
      boolean showing = true;
      // Tag 2 asks the window callback to close the panel when the toolbar's menu presenter
      // reports g() as true; otherwise it prepares the panel and opens the menu only if
      // preparation succeeds.
      switch(this.a) {
      case 2:
         ActionMenuView menuView = ((ToolbarPanel)this.b).decor.toolbar.a;
         if (menuView != null) {
            androidx.appcompat.widget.m_2 presenter = menuView.F;
            if (presenter == null || !presenter.g()) {
               showing = false;
            }
         } else {
            showing = false;
         }

         if (showing) {
            ((ToolbarPanel)this.b).windowCallback.onPanelClosed(108, menu);
         } else if (((ToolbarPanel)this.b).windowCallback.onPreparePanel(0, (View)null, menu)) {
            ((ToolbarPanel)this.b).windowCallback.onMenuOpened(108, menu);
         }
         break;
      default:
         androidx.appcompat.widget.m_2 presenter = ((Toolbar)this.b).a.F;
         if (presenter == null || !presenter.g()) {
            showing = false;
         }

         if (!showing) {
            Iterator iterator = ((Toolbar)this.b).S.b.iterator();
            if (iterator.hasNext()) {
               MessageBuilder.consume(iterator.next());
               throw null;
            }
         }

         // Finally, the mode change is passed on to the toolbar's callback if one is set.
         MenuCallback callback = ((Toolbar)this.b).d0_3;
         if (callback != null) {
            callback.onModeChange(menu);
         }
      }

   }

   @Override
   public final boolean onOpenSubMenu(MenuModel menu) {
      boolean opened = false;
      Object value = this.b;
      // A menu that is the same object as the presenter's field c returns false without notifying
      // anyone.
      if (menu == ((androidx.appcompat.widget.m_2)value).c) {
         return false;
      } else {
         // The getClass calls throw NullPointerException if the submenu's item or the presenter is
         // null.
         androidx.appcompat.widget.m_2 presenter = (androidx.appcompat.widget.m_2)value;
         ((SubMenuModel)menu).item.getClass();
         presenter.getClass();
         // Without a callback the result stays false.
         ProfileFragment callback = ((androidx.appcompat.widget.m_2)this.b).e;
         if (callback != null) {
            opened = callback.onOpenSubMenu(menu);
         }

         return opened;
      }
   }

   @Override
   public final int getFlags() {
      // Like getClip, getSource and getContentInfo, this only works for tag 11, where b holds a
      // ContentInfo.
      return ((ContentInfo)this.b).getFlags();
   }

   @Override
   public final void onDiagnostic() {
      // Only a fixed diagnostic message is logged; the call has no other effect.
      Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
   }

   @Override
   public final ContentInfo getContentInfo() {
      return (ContentInfo)this.b;
   }

   @Override
   public final void onResult(int code, Object data) {
      // The code goes to the shared default options first, then becomes the receiver's broadcast
      // result code.
      SessionBootstrap.defaultOptions.onResult(code, data);
      ((ProfileInstallReceiver)this.b).setResultCode(code);
   }

   @Override
   public void p(int value) {
   }

   @Override
   public final int getSource() {
      return ((ContentInfo)this.b).getSource();
   }

   @Override
   public final void r(StatusIntentResult result) {
      // Code 0 asks the client for its remote service using its own scopes; any other code goes to
      // the listener from zzc, and is dropped when that listener is null.
      if (result.code == 0) {
         f_2 client = (f_2)this.b;
         client.getRemoteService(null, client.getScopes());
      } else if (f_2.zzc((f_2)this.b) != null) {
         f_2.zzc((f_2)this.b).b(result);
      }

   }

   public final void s(Delegate delegate) {
      // The delegate is installed before the queued actions run, so each action can reach it
      // through the helper.
      DeferredHelper helper = (DeferredHelper)this.b;
      helper.delegate = delegate;
      // Queued actions run in iteration order, then the queue is emptied and state is cleared.
      Iterator iterator = helper.pending.iterator();

      while(iterator.hasNext()) {
         PendingAction action = (PendingAction)iterator.next();
         Delegate current = ((DeferredHelper)this.b).delegate;
         action.run();
      }

      ((DeferredHelper)this.b).pending.clear();
      ((DeferredHelper)this.b).state = null;
   }

   @Override
   public final String toString() {
      // Only tag 11 gets its own text; every other role uses Object's default.
      switch(this.a) {
      case 11:
         StringBuilder builder = new StringBuilder("ContentInfoCompat{");
         builder.append((ContentInfo)this.b);
         builder.append("}");
         return builder.toString();
      default:
         return super.toString();
      }
   }

   public final long u() {
      // This reads four bytes and masks them to an unsigned value: bytes FF FF FF FF give getInt
      // -1, which becomes 4294967295; the buffer position moves on by 4.
      return (long)((ByteBuffer)this.b).getInt() & 4294967295L;
   }

   public final void v(int count) {
      Buffer buffer = (Buffer)this.b;
      // This skips count bytes by moving the position; a negative count moves it back, and a
      // position past the limit makes Buffer throw IllegalArgumentException.
      buffer.position(buffer.position() + count);
   }

   public final void w(RandomAccessFile file) throws IOException {
      // The layout matches what t reads: version 1, the entry count, then each entry's name and
      // hash.
      file.writeByte(1);
      file.writeInt(((LibraryEntry[])this.b).length);

      for(int index = 0; index < ((LibraryEntry[])this.b).length; ++index) {
         file.writeUTF(((LibraryEntry[])this.b)[index].name);
         file.writeUTF(((LibraryEntry[])this.b)[index].hash);
      }

   }
}
