package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.ViewTreeObserver
import jp.co.weltalin.android.voice.ui.internal.view.RevealAnimationLayout

/** Follows the reveal ([kind] 0: redraws the growing circle) or the fade (1: the layout's opacity). */
class RevealUpdateListener(private val layout: RevealAnimationLayout, private val kind: Byte) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind.toInt() == 0) layout.invalidate() else layout.alpha = animation.animatedValue as Float
    }
}

/** At the reveal's ([kind] 0) or fade's (1) end: the layout takes touches again, then [action] runs. */
class RevealEndListener(
    private val layout: RevealAnimationLayout,
    private val action: Runnable?,
    private val reveal: Boolean,
    private val kind: Byte,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (kind.toInt() == 0) layout.revealing = false
        layout.invalidate()
        action?.run()
    }
}

/** Runs [runnable] once, at the first layout pass that gives [layout] a size. */
class LayoutListener(private val runnable: Runnable, private val layout: RevealAnimationLayout) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (layout.width == 0 || layout.height == 0) return
        layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        runnable.run()
    }
}
