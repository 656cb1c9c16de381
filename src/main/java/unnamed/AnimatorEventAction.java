/*
 * Adapts an AnimatorListenerAdapter into a no-argument function: each invoke forwards a start or
 * an end callback to the listener, passing GestureHandler.placeholderAnimator as the animator, and
 * returns UnitValue.INSTANCE.
 */
package unnamed;

import android.animation.AnimatorListenerAdapter;

public final class AnimatorEventAction extends BaseLambda implements NoArgFunction {
    public final byte kind;
    public final AnimatorListenerAdapter listener;

    public AnimatorEventAction(AnimatorListenerAdapter animationListener, byte animationEvent) {
        super(0);
        this.kind = animationEvent;
        this.listener = animationListener;
    }

    @Override
    public final Object invoke() {
        byte eventType = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        AnimatorListenerAdapter listener = this.listener;
        // Only kind 0 maps to onAnimationStart; every other byte value, not just 1, falls through
        // to onAnimationEnd.
        switch (eventType) {
            case 0:
                listener.onAnimationStart(GestureHandler.placeholderAnimator);
                return unit;
            default:
                listener.onAnimationEnd(GestureHandler.placeholderAnimator);
                return unit;
        }
    }
}
