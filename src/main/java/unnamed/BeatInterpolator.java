/*
 * Maps animation progress to a symmetric hump: input 0 and 1 give 0, and input 0.5 gives 1.
 */
package unnamed;

import android.view.animation.Interpolator;

import jp.co.weltalin.android.voice.ui.internal.view.BeatingView;

public final class BeatInterpolator implements Interpolator {
    @Override
    public final float getInterpolation(float x) {
        BeatInterpolator shared = BeatingView.interpolator;
        // Shifts x from 0..1 onto -1..1, so x = 0.25 gives t = -0.5 and a result of 1 - 0.25 =
        // 0.75.
        float t = (2 * x) - 1;
        return 1 - (t * t);
    }
}
