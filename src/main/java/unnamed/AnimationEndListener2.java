/*
 * Animator listener that calls back into a BannerCarousel when an animation ends: mode 0 schedules
 * the slide-out after a delay, and any other mode advances the carousel.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener2 extends AnimatorListenerAdapter {
   public final byte mode;
   public final BannerCarousel listener;

   public AnimationEndListener2(BannerCarousel listener, byte mode) {
      this.mode = mode;
      this.listener = listener;
   }

   @Override
   public final void onAnimationEnd(Animator animation) {
      byte mode = this.mode;
      BannerCarousel listener = this.listener;
      switch (mode) {
         case 0:
            listener.slideOutAfterDelay();
            break;
         // Every nonzero mode, including negative byte values, takes this branch.
         default:
            listener.advance();
      }
   }
}
