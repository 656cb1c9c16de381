/*
 * Runs a view-animation effect for a fragment operation owned by a FragmentAnimationLoader.
 * onCommit loads the animation and starts it on the fragment's view. It completes the effect right
 * away unless the fragment is being removed, while onCancel stops the animation and completes the
 * effect at once. For a removal, the container keeps the view through a view transition, and an
 * end listener gets the operation, container, view and effect.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

public final class FragmentTransitionEffect extends SpecialEffect {
   public final FragmentAnimationLoader owner;

   public FragmentTransitionEffect(FragmentAnimationLoader owner) {
      this.owner = owner;
   }

   @Override
   public final void onCancel(ViewGroup container) {
      // The owner's operation is cast to EffectOperation; both methods work on the fragment view
      // it holds.
      EffectOperation operation = (EffectOperation)this.owner.operation;
      View viewToAnimate = operation.fragment.view;
      viewToAnimate.clearAnimation();
      // Ending the view transition lets the container release a view it was keeping for an exit
      // animation, and completeEffect then marks this effect done.
      container.endViewTransition(viewToAnimate);
      operation.completeEffect(this);
      if (FragmentLogging.isLoggingEnabled(2)) {
         operation.toString();
      }

   }

   @Override
   public final void onCommit(ViewGroup container) {
      FragmentAnimationLoader owner = this.owner;
      EffectOperation operation = (EffectOperation)owner.operation;
      // When visibility does not change there is nothing to animate, so the effect completes at
      // once.
      if (owner.isVisibilityUnchanged()) {
         operation.completeEffect(this);
      } else {
         Context context = container.getContext();
         View viewToAnimate = operation.fragment.view;
         TypedHolder2 animation = owner.loadAnimation(context);
         if (animation != null) {
            Animation anim = (Animation)animation.animation;
            if (anim != null) {
               // Animations for other final states complete the effect as soon as they start; only
               // a removal waits.
               if (operation.finalState != OperationState.REMOVED) {
                  viewToAnimate.startAnimation(anim);
                  operation.completeEffect(this);
               } else {
                  // keep the removed view attached until its exit animation ends
                  container.startViewTransition(viewToAnimate);
                  Animation endViewAnimation = new ViewTransitionAnimation(anim, container, viewToAnimate);
                  endViewAnimation.setAnimationListener(new ViewAnimationEndListener(operation, container, viewToAnimate, this));
                  viewToAnimate.startAnimation(endViewAnimation);
                  if (FragmentLogging.isLoggingEnabled(2)) {
                     operation.toString();
                  }
               }

            } else {
               // A null animation, or a null loader result, is sent to ThrowHelper.fail with the
               // same message.
               ThrowHelper.fail("Required value was null.");
            }
         } else {
            ThrowHelper.fail("Required value was null.");
         }
      }
   }
}
