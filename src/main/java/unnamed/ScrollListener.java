/*
 * Scroll listener whose behaviour depends on variant. Variant 0 reports when a view reaches or
 * leaves the top, and any other variant restarts a delayed action on each scroll.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.weugc.ThemeScrollView;

public final class ScrollListener implements View.OnScrollChangeListener {
   public final byte variant;
   public final Object target;

   public ScrollListener(Object target, byte variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
      byte currentVariant = this.variant;
      Object currentTarget = this.target;
      switch(currentVariant) {
      case 0:
         SingleArgFunction callback = (SingleArgFunction)currentTarget;
         // Only crossings of the top edge are reported: 35 to 0 sends true, 0 to 35 sends false,
         // and 35 to 80 or 0 to 0 sends nothing.
         if(scrollY == 0 && oldScrollY > 0) {
            callback.invoke(Boolean.TRUE);
            return;
         }

         if(scrollY > 0 && oldScrollY == 0) {
            callback.invoke(Boolean.FALSE);
            return;
         }
         break;
      default:
         // Each scroll cancels the pending action. Unless the view is dragging or the scroll
         // animator is running, it reposts the action 100 ms later, so the action runs once scroll
         // events have stopped for 100 ms.
         RadarFeedbackController controller = (RadarFeedbackController)currentTarget;
         ThemeScrollView scrollView = (ThemeScrollView)controller.vibrator;
         ViewAction action = (ViewAction)controller.pendingFuture;
         scrollView.removeCallbacks(action);
         if(!scrollView.isDragging) {
            Animator animator = (ValueAnimator)controller.scrollAnimator;
            if(animator == null || !animator.isRunning()) {
               scrollView.postDelayed(action, 100L);
               return;
            }
         }
         break;
      }

   }
}
