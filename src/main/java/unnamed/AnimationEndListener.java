/*
 * Runs one of three end-of-animation actions on target, picked by variant, which also fixes the
 * type target is cast to.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {

    public final byte variant;
    public final Object target;

    public AnimationEndListener(Object target, byte variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.variant) {
            case 0:
                // getClass() makes a null animator fail here before the handle is touched.
                animator.getClass();
                AnimatorHandle animatorHandle = (AnimatorHandle) this.target;
                RunningAnimation running = animatorHandle.current;
                // Clears current only while it still holds this animator, so an older animation
                // ending leaves a newer one in place.
                if ((running != null ? running.animator : null) == animator) {
                    animatorHandle.current = null;
                    return;
                }
                return;
            case 1:
                animator.getClass();
                ((PlayerState) ((PlayerHolder) this.target).controller.state).animating = false;
                // Removing itself keeps later end events on this animator from reaching this
                // listener.
                animator.removeListener(this);
                return;
            default:
                ((Finisher) this.target).finish();
                animator.removeListener(this);
                return;
        }
    }
}
