package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Paint
import android.widget.ImageView
import jp.co.weltalin.android.voice.ui.VoiceConfig
import jp.co.weltalin.android.voice.ui.internal.view.BeatingView

/** The mic's pulse: a circle growing to the mic's radius under the resting mic image, which fades in. */
class PulseController(val view: BeatingView, @JvmField var config: VoiceConfig) {
    @JvmField val imageView: ImageView = view.firstImage
    @JvmField val paint = Paint()
    @JvmField val radius: Float = view.outerRadius
    @JvmField var animator: ValueAnimator? = null
}

/** Redraws the mic when the pulse ([kind] 0) or its image's fade (1) ends. */
class PulseListener(private val controller: PulseController, private val kind: Byte) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        controller.view.invalidate()
    }
}

/** Redraws the mic as a ring grows. */
class RingUpdateListener(private val view: BeatingView, private val kind: Byte) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.invalidate()
    }
}

/** Redraws the mic when ring [index] has grown. */
class RingAnimatorListener(private val view: BeatingView, private val index: Int) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.invalidate()
    }
}
