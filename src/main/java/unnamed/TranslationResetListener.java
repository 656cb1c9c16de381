/*
 * Animator listener that, when an animation ends, moves the host's view back to zero horizontal
 * translation and reapplies the slide at zero progress using the direction and offset captured at
 * creation.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TranslationResetListener extends AnimatorListenerAdapter
{
    public final SlideAnimator host;
    public final boolean expanded;
    public final int offset;

    public TranslationResetListener(SlideAnimator host, boolean expanded, int offset) {
        this.host = host;
        this.expanded = expanded;
        this.offset = offset;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Resetting the view's translation before applySlide means the slide is reapplied from an
        // unshifted view.
        host.view.setTranslationX(0.0F);
        host.applySlide(0.0F, expanded, offset);
    }
}
