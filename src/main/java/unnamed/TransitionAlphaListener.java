/*
 * Keeps a view's transition alpha in order while an animator fades it. On start, a view with
 * overlapping rendering and no layer gets a hardware layer, which is removed at the end. Cancel
 * and a normal end reset the transition alpha to 1. Pausing stores the current alpha in a view
 * tag, or 0 if the view is not visible, and resuming clears that tag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class TransitionAlphaListener extends AnimatorListenerAdapter implements TransitionListener {
    /**
     * Set only when onAnimationStart added the layer, so onAnimationEnd removes only a layer this
     * listener created.
     */
    public boolean layerChanged = false;
    public final View view;

    public TransitionAlphaListener(View view) {
        this.view = view;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
    }

    @Override
    public final void onTransitionPause() {
        View view = this.view;
        float transitionAlpha;
        // Visibility 0 is View.VISIBLE; any other visibility stores an alpha of 0.
        if (view.getVisibility() == 0) {
            // reads the shared helper so that it is initialised
            ViewPropertyAccessor viewProperties = ViewProperties.INSTANCE;
            transitionAlpha = view.getTransitionAlpha();
        } else {
            transitionAlpha = 0.0f;
        }
        view.setTag(R.id.transitionAlpha, Float.valueOf(transitionAlpha));
    }

    @Override
    public final void onTransitionCancel(Transition transition) {
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
    }

    @Override
    public final void onTransitionResume() {
        this.view.setTag(R.id.transitionAlpha, null);
    }

    @Override
    public final void onTransitionAbort(Transition transition) {
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        ViewPropertyAccessor viewProperties = ViewProperties.INSTANCE;
        View view = this.view;
        view.setTransitionAlpha(1.0f);
    }

    @Override
    public final void onAnimationEnd(Animator animator, boolean z) {
        ViewPropertyAccessor viewProperties;
        boolean z2 = this.layerChanged;
        View view = this.view;
        if (z2) {
            view.setLayerType(0, null);
        }
        // The alpha is reset only when the flag is false; the one-argument overload always passes
        // false.
        if (!z) {
            viewProperties = ViewProperties.INSTANCE;
            view.setTransitionAlpha(1.0f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View view = this.view;
        if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
            this.layerChanged = true;
            // Layer type 2 is View.LAYER_TYPE_HARDWARE and 0 is LAYER_TYPE_NONE.
            view.setLayerType(2, null);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        onAnimationEnd(animator, false);
    }
}
