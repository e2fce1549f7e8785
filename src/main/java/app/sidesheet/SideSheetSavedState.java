/*
 * Keeps a side sheet's state across saves: the int is taken from the behaviour's h field and
 * travels in the parcel after the superclass's saved state.
 */
package app.sidesheet;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import androidx.appcompat.widget.f3_2;

import com.google.android.material.sidesheet.SideSheetBehavior;

import q0.NestedSavedState;

public final class SideSheetSavedState extends NestedSavedState
{
   public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new f3_2(11);

   public final int sheetState;

   public SideSheetSavedState(Parcel parcel, ClassLoader loader) {
      super(parcel, loader);
      this.sheetState = parcel.readInt();
   }

   public SideSheetSavedState(final AbsSavedState superState, final SideSheetBehavior sheetBehavior) {
      super(superState);
      this.sheetState = sheetBehavior.h;
   }

   @Override
   public final void writeToParcel(final Parcel out, final int flags) {
      // Written in the order the Parcel constructor reads: superclass state first, then the sheet
      // state int.
      out.writeParcelable(this.superState, flags);
      out.writeInt(this.sheetState);
   }
}
