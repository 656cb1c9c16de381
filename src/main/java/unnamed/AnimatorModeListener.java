/*
 * Animator listener that flips the owning controller's target animating flag: mode 0 sets it true
 * when an animation starts, and mode 1 sets it false when one ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorModeListener extends AnimatorListenerAdapter {
    /**
     * Mode 0 reacts only to start and mode 1 only to end; with any other value both callbacks fall
     * through to the adapter's no-op methods.
     */
    public final byte noAnimation;
    public final AnimationController owner;

    public AnimatorModeListener(AnimationController controller, byte mode) {
        this.noAnimation = mode;
        this.owner = controller;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animation) {
        if (noAnimation == 1) {
            owner.target.setAnimating(false);
        } else {
            super.onAnimationEnd(animation);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animation) {
        if (noAnimation == 0) {
            owner.target.setAnimating(true);
        } else {
            super.onAnimationStart(animation);
        }
    }
}
