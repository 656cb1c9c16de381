/*
 * Animator listener that swaps which of two views is visible around an animation. In the start
 * case, firstView is shown and secondView is hidden at alpha 0. In the end case, firstView is
 * hidden and secondView is made fully opaque and visible.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * With showFirst the swap happens at animation start; otherwise it happens at the end.
 */
public final class FadeVisibilityListener extends AnimatorListenerAdapter {
   public final boolean showFirst;
   public final View firstView;
   public final View secondView;

   public FadeVisibilityListener(boolean showFirst, View firstView, View secondView) {
      this.showFirst = showFirst;
      this.firstView = firstView;
      this.secondView = secondView;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      if (!this.showFirst) {
         this.firstView.setVisibility(View.INVISIBLE);
         View secondView = this.secondView;
         // Alpha is reset to 1 before the view is shown, so a view left at alpha 0 by an earlier
         // start swap does not stay see-through.
         secondView.setAlpha(1.0F);
         secondView.setVisibility(View.VISIBLE);
      }

   }

   @Override
   public final void onAnimationStart(Animator animator) {
      if (this.showFirst) {
         this.firstView.setVisibility(View.VISIBLE);
         View secondView = this.secondView;
         // INVISIBLE, unlike GONE, keeps the view's layout space while it is hidden.
         secondView.setAlpha(0.0F);
         secondView.setVisibility(View.INVISIBLE);
      }

   }
}
