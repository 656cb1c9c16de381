/*
 * Makes the reload button's visibility match showReloadButton, fading it in after a 300 ms delay
 * or hiding it at once.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import android.view.View

internal fun interface RadarActivityDelegateImplSetUpObserver4 {

    suspend operator fun invoke(
            showReloadButton: Boolean
    )
}

internal class RadarActivityDelegateImplSetUpObserver4Impl(
        private val delegate: RadarActivityDelegateImpl
) : RadarActivityDelegateImplSetUpObserver4 {

    override suspend operator fun invoke(
            showReloadButton: Boolean
    ) {
        with(delegate.binding.reloadButton) {
            // This returns early when the state already matches, so a repeated true does not
            // restart the fade; INVISIBLE counts as hidden.
            if ((visibility == View.VISIBLE) == showReloadButton) return@with
            if (showReloadButton) {
                // Alpha starts at 0, so the button appears only through the fade.
                alpha = 0f
                visibility = View.VISIBLE
                animate()
                        .alpha(1f)
                        .setStartDelay(300L)
                        .start()
            } else {
                visibility = View.GONE
            }
        }
    }
}
