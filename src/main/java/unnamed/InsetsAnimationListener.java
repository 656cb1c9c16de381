/*
 * Drives a window-insets animation frame by frame from a ValueAnimator. Each update first sets the
 * animation's fraction. It then builds an intermediate insets state from the start and end states
 * and dispatches it, together with the animation, to the view's progress callbacks. Only inset
 * types in the type mask are interpolated; all other types keep their start values. The builder
 * class is picked by SDK level, from 36 down to a plain builder below 30, and every builder is
 * seeded with the start insets.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;
import java.util.List;

public final class InsetsAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final InsetsAnimation animation;
    public final WindowInsetsState endInsets;
    public final WindowInsetsState startInsets;
    public final int typeMask;
    public final View view;

    public InsetsAnimationListener(InsetsAnimation insetsAnimation, WindowInsetsState startInsets, WindowInsetsState endInsets, int i, View view) {
        this.animation = insetsAnimation;
        this.startInsets = startInsets;
        this.endInsets = endInsets;
        this.typeMask = i;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        InsetsAnimation insetsAnimation = this.animation;
        InsetsAnimationImpl impl = insetsAnimation.impl;
        impl.setFraction(animatedFraction);
        // c is the share of the start-to-end difference still to apply: 1 at the start and 0 at
        // the end, taken after the animation's interpolator.
        float c = 1.0f - impl.getInterpolatedFraction();
        PathInterpolator pathInterpolator = InsetsAnimationCallbacks.interpolator;
        int i = Build.VERSION.SDK_INT;
        InsetsBuilder builder = i >= 36 ? new InsetsBuilderApi36(this.startInsets) : i >= 35 ? new InsetsBuilderApi35(this.startInsets) : i >= 34 ? new InsetsBuilderApi34(this.startInsets) : i >= 31 ? new InsetsBuilderApi31(this.startInsets) : i >= 30 ? new InsetsBuilderApi30(this.startInsets) : new InsetsBuilder(this.startInsets);
        // Visits each single-bit type flag once: 1, 2, 4 and so on up to 512, ten flags in all.
        for (int i2 = 1; i2 <= 512; i2 <<= 1) {
            int i3 = this.typeMask & i2;
            WindowInsetsState windowInsetsState = this.startInsets;
            if (i3 == 0) {
                builder.setInsets(i2, windowInsetsState.impl.getInsets(i2));
            } else {
                InsetValues i4 = windowInsetsState.impl.getInsets(i2);
                InsetValues i5 = this.endInsets.impl.getInsets(i2);
                float f = i4.left - i5.left;
                // Each edge difference is start minus end, scaled by c, with 0.5 added before
                // truncation; e.g. start left 40, end left 0 and c 0.25 give (int) 10.5 = 10. The
                // results go to WindowInsetsState.inset together with the start values.
                int left = (int) (f * c + 0.5);
                int top = (int) ((i4.top - i5.top) * c + 0.5);
                builder.setInsets(i2, WindowInsetsState.inset(i4, left, top, (int) ((i4.right - i5.right) * c + 0.5), (int) ((i4.bottom - i5.bottom) * c + 0.5)));
            }
        }
        WindowInsetsState b = builder.build();
        // The progress dispatch receives a one-element list that holds only this animation.
        List singletonList = Collections.singletonList(insetsAnimation);
        InsetsAnimationCallbacks.dispatchProgress(this.view, b, singletonList);
    }
}
