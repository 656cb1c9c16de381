/*
 * An animator listener that completes a two-view text switch on a host. At start, the view held in
 * fadeOutView is made visible at alpha 0. At end, the host takes the showView mode and drops its
 * running animator, and the view in fadeInView becomes invisible. The fadeOutView view is then
 * restored to alpha 1 with no vertical offset.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class TextSwitchAnimatorListener extends AnimatorListenerAdapter {
    public final TextSwitchHost clearTarget;
    public final TextView fadeInView;
    public final TextView fadeOutView;
    public final byte postAction;
    public final byte showView;

    public TextSwitchAnimatorListener(TextSwitchHost clearTarget, int i, TextView textView, int i2, TextView textView2) {
        this.clearTarget = clearTarget;
        // Both modes are narrowed to a byte, so only values from -128 to 127 keep their value.
        this.showView = (byte) i;
        this.fadeInView = textView;
        this.postAction = (byte) i2;
        this.fadeOutView = textView2;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animation) {
        byte newMode = this.showView;
        TextSwitchHost host = this.clearTarget;
        host.visibilityMode = newMode;
        // Cleared so that the host no longer refers to this finished animator.
        host.runningAnimator = null;
        View showView = this.fadeInView;
        if (showView != null) {
            showView.setVisibility(4);
            // Text is cleared only when postAction is 1 and the fadeInView view exists; the host's
            // own clearTarget may also be null.
            if (this.postAction == 1) {
                TextView textView = host.clearTarget;
                if (textView != null) {
                    textView.setText((CharSequence) null);
                }
            }
        }
        View hideView = this.fadeOutView;
        if (hideView != null) {
            hideView.setTranslationY(0.0f);
            hideView.setAlpha(1.0f);
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animation) {
        View view = this.fadeOutView;
        if (view != null) {
            view.setVisibility(0);
            view.setAlpha(0.0f);
        }
    }
}
