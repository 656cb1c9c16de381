/*
 * Applies each frame of a value animation to a view's height, so the collapsible section expands
 * or collapses smoothly. Both mode branches perform the same update.
 */
package unnamed

import android.animation.ValueAnimator

class HeightAnimationListener(
    val target: HourlyBinding,
    val mode: Byte,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode.toInt()) {
            0 -> {
                val v = target.collapsibleView
                val lp = v.layoutParams
                // The animator must produce Int values, as ofInt does, or this cast throws.
                lp.height = animator.animatedValue as Int
                v.layoutParams = lp
            }
            else -> {
                val v = target.collapsibleView
                val lp = v.layoutParams
                lp.height = animator.animatedValue as Int
                v.layoutParams = lp
            }
        }
    }
}
