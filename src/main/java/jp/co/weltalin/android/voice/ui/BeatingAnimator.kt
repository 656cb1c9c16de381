package jp.co.weltalin.android.voice.ui

import android.view.View
import widget.SlideAnimator

/** Slides the mic's resting view out and its listening view in, over [distance]. */
class BeatingAnimator {
    fun start(slide: SlideAnimator, distance: Float, duration: Long, startDelay: Long, endDelay: Long, fade: Boolean, idle: View, listening: View) {
        idle.animate().translationX(-distance).alpha(if (fade) 0f else 1f).setDuration(duration).setStartDelay(startDelay)
            .setInterpolator(SlideAnimator.SlideInterpolator()).start()
        listening.translationX = distance
        listening.alpha = if (fade) 0f else 1f
        listening.visibility = View.VISIBLE
        listening.animate().translationX(0f).alpha(1f).setDuration(duration).setStartDelay(startDelay + endDelay)
            .setInterpolator(SlideAnimator.SlideInterpolator()).start()
    }
}
