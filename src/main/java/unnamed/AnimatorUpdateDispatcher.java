/*
 * Routes each ValueAnimator frame to one of several target-specific actions, chosen by the kind
 * byte fixed at construction. The target is cast according to kind on every update, so a kind
 * paired with the wrong target type fails with ClassCastException on the first frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeSeekScrollView;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final byte kind;
    public final Object target;

    /**
     * Fixes kind 5, which falls through to the default branch.
     */
    public AnimatorUpdateDispatcher(ControllerHolder target, View view) {
        this.kind = 5;
        this.target = target;
    }

    public AnimatorUpdateDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Object obj = this.target;
        switch (this.kind) {
            // Kinds 0, 2 and 3 read the animated value as a Float, so the animator must produce
            // float values.
            case 0:
                ((FadeHolder) obj).fadeTarget.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                return;
            case 1:
                ((ViewHolder) obj).view.invalidate();
                return;
            case 2:
                TutorialOverlayView tutorialOverlayView = (TutorialOverlayView) obj;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Widens the cutout symmetrically about the center of page1Rect. At fraction 0.5
                // on a 200-wide page the half-width is 50, so the cutout spans center-50 to
                // center+50 at the page's full height.
                float centerX = tutorialOverlayView.page1Rect.centerX();
                float width = (tutorialOverlayView.page1Rect.width() * floatValue) / 2.0f;
                tutorialOverlayView.cutoutRect.set(centerX - width, tutorialOverlayView.page1Rect.top, centerX + width, tutorialOverlayView.page1Rect.bottom);
                tutorialOverlayView.invalidate();
                return;
            case 3:
                ((Function1) obj).invoke((Float) valueAnimator.getAnimatedValue());
                return;
            case 4:
                TimeSeekScrollView.onSeekAnimationUpdate((TimeSeekScrollView) obj, valueAnimator);
                return;
            default:
                ((View) ((ContentHolder) ((ControllerHolder) obj).host).anchorView.getParent()).invalidate();
                return;
        }
    }
}
