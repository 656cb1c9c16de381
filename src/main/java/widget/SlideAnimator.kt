package widget

import android.app.Activity
import android.view.animation.Interpolator

/** How far the voice panel's start icon slides (24 dp), and how it eases. */
class SlideAnimator(activity: Activity) {
    val distance: Float = 24 * activity.resources.displayMetrics.density

    /** Eases out: fast at first, slowing to the end. */
    class SlideInterpolator : Interpolator {
        override fun getInterpolation(input: Float): Float = 1 - (1 - input) * (1 - input)
    }
}
