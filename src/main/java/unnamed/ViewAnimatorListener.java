/*
 * Animation listener that shows and hides an action mode's context view. It reaches the
 * ActionModeController directly or through a CallbackWrapper owner or BaseSeekBar host, depending
 * on variant. Variants 0 and 1 show the view and restore full alpha when the animation ends. Any
 * other variant hides the view, closes its popup or refreshes insets, and resets it when the
 * animation ends. Each ending detaches the listener and clears fadeAnimator.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import java.util.WeakHashMap;

public final class ViewAnimatorListener extends AnimatorListenerBase {
   public final byte variant;
   public final Object target;

   public ViewAnimatorListener(Object target, byte variant) {
      this.variant = variant;
      this.target = target;
   }

   @Override
   public final void onEnd() {
      byte currentVariant = this.variant;
      Object currentTarget = this.target;
      View view;
      switch(currentVariant) {
      case 0:
         ActionModeController wrapped = (ActionModeController)((CallbackWrapper)currentTarget).owner;
         wrapped.contextView.setAlpha(1.0F);
         // setListener(null) reads fadeAnimator, so it must run before the field is cleared.
         wrapped.fadeAnimator.setListener(null);
         wrapped.fadeAnimator = null;
         break;
      case 1:
         ActionModeController controller = (ActionModeController)currentTarget;
         controller.contextView.setAlpha(1.0F);
         controller.fadeAnimator.setListener(null);
         controller.fadeAnimator = null;
         break;
      default:
         ActionModeController hosted = (ActionModeController)((BaseSeekBar)currentTarget).host;
         // 8 is View.GONE, so the hidden view takes no space. The view is then either dismissed
         // through its popup or, when it has no popup, its parent has insets requested again, and
         // contentRoot always has insets requested again afterwards.
         hosted.contextView.setVisibility(8);
         PopupWindow popup = hosted.contextPopup;
         if(popup != null) {
            popup.dismiss();
         } else {
            if(hosted.contextView.getParent() instanceof View) {
               view = (View)hosted.contextView.getParent();
               WeakHashMap views = ViewSupport.viewMap;
               view.requestApplyInsets();
            }
         }

         hosted.contextView.reset();
         hosted.fadeAnimator.setListener(null);
         hosted.fadeAnimator = null;
         view = hosted.contentRoot;
         WeakHashMap viewMap = ViewSupport.viewMap;
         view.requestApplyInsets();
      }

   }

   @Override
   public void onStart() {
      byte currentVariant = this.variant;
      Object currentTarget = this.target;
      switch(currentVariant) {
      case 0:
         ActionModeController wrapped = (ActionModeController)((CallbackWrapper)currentTarget).owner;
         // 0 is View.VISIBLE, so the view is shown when the animation starts.
         wrapped.contextView.setVisibility(0);
         return;
      case 1:
         ActionModeController controller = (ActionModeController)currentTarget;
         controller.contextView.setVisibility(0);
         // Variant 1 also requests insets on the parent. When the parent is not a View, it falls
         // through to the empty default.
         if(controller.contextView.getParent() instanceof View) {
            View parent = (View)controller.contextView.getParent();
            WeakHashMap views = ViewSupport.viewMap;
            parent.requestApplyInsets();
            return;
         }
      default:
      }
   }
}
