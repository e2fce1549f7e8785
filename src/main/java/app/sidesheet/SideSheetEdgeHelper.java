/*
 * Computes a side sheet's offset limits and a view's current offset from the behaviour's fields,
 * with one formula for edge 0 and another for any other edge.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetEdgeHelper extends h7.IntentUtils {

   public final int edge;
   public final SideSheetBehavior sheetBehavior;

   public SideSheetEdgeHelper(SideSheetBehavior sideSheetBehavior, final int edge) {
      super();
      this.edge = edge;
      this.sheetBehavior = sideSheetBehavior;
   }

   public final int getMaxOffset() {
      SideSheetBehavior sheet = this.sheetBehavior;

      switch (this.edge) {
         case 0:
            // Clamped at zero: with n 100 and o 16 this gives 116, while a negative sum gives 0.
            return Math.max(0, sheet.n + sheet.o);
         default:
            // Reuses getMinOffset, so for this edge it is m minus l minus o, never below zero.
            return Math.max(0, this.getMinOffset() - sheet.l - sheet.o);
      }
   }

   public final int getMinOffset() {
      SideSheetBehavior sheet = this.sheetBehavior;

      switch (this.edge) {
         case 0:
            return -sheet.l - sheet.o;
         default:
            return sheet.m;
      }
   }

   public final int getViewOffset(final View from) {
      SideSheetBehavior sheet = this.sheetBehavior;

      switch (this.edge) {
         case 0:
            return from.getRight() + sheet.o;
         default:
            return from.getLeft() - sheet.o;
      }
   }
}
