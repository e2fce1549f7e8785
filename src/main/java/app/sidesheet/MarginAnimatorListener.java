/*
 * Animates a side-sheet content view's margin: on each frame it takes a margin from
 * Interpolation.lerp of startMargin and 0 by the animated fraction, writes it to the left or right
 * margin by the sheet's edge, and requests layout.
 */
package app.sidesheet;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

import g6.Interpolation;

public final class MarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
   public final SideSheetBehavior sheetBehavior;
   public final int startMargin;
   public final View contentView;
   public final ViewGroup.MarginLayoutParams marginParams;

   public MarginAnimatorListener(final SideSheetBehavior sheetBehavior, final ViewGroup.MarginLayoutParams marginParams, final int startMargin, final View contentView) {
      this.sheetBehavior = sheetBehavior;
      this.marginParams = marginParams;
      this.startMargin = startMargin;
      this.contentView = contentView;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      SideSheetEdgeHelper edgeHelper = this.sheetBehavior.a;
      final float animatedFraction = animator.getAnimatedFraction();
      final int margin = Interpolation.lerp(this.startMargin, animatedFraction, 0);
      ViewGroup.MarginLayoutParams lp = this.marginParams;
      // Edge 0 changes only the left margin; any other edge changes only the right, leaving the
      // opposite margin as it was.
      switch(edgeHelper.edge) {
         case 0:
            lp.leftMargin = margin;
            break;
         default:
            lp.rightMargin = margin;
      }

      // Edited margin values are not applied until the next layout pass, hence a request on every
      // frame.
      this.contentView.requestLayout();
   }
}
