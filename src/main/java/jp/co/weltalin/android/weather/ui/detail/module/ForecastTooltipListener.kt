package jp.co.weltalin.android.weather.ui.detail.module

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.airbnb.lottie.LottieAnimationView

/** Once the hourly list's tooltip has faded in, plays its snow animation (shown for snow only). */
class ForecastTooltipListener(
    private val tooltip: View,
    private val lottie: LottieAnimationView,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        if (tooltip.visibility == View.VISIBLE && lottie.visibility == View.VISIBLE) {
            lottie.playAnimation()
        }
    }
}
