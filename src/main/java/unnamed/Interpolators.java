/*
 * Class initialization builds a linear and an eased PathInterpolator and keeps neither.
 */
package unnamed;

import android.view.animation.PathInterpolator;

public final class Interpolators {
    static {
        new PathInterpolator(0.0f, 0.0f, 1.0f, 1.0f);
        new PathInterpolator(0.4f, 0.0f, 0.4f, 1.0f);
    }
}
