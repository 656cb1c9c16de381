/*
 * Handles a mode change. It logs the view with the area's jisCode and the enabled modes, then
 * switches the adapter's current mode and animates the switch only if the mode differs. It then
 * calls zoomOnTyphoonEntire for typhoon mode when zoomOnTyphoon is set, and sets the title for the
 * mode.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import androidx.lifecycle.lifecycleScope
import animation.ModeSwitchAnimation
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.R
import kotlinx.coroutines.launch

internal fun interface RadarActivityDelegateImplSetUpObserver2 {

    suspend operator fun invoke(
            mode: RadarMode
    )
}

internal class RadarActivityDelegateImplSetUpObserver2Impl(
        private val delegate: RadarActivityDelegateImpl
) : RadarActivityDelegateImplSetUpObserver2 {

    override suspend operator fun invoke(
            mode: RadarMode
    ) {
        delegate.apply {
            logger.mode = mode
            // Logging runs on every call, even for an unchanged mode, and only modes mapped to
            // true are sent.
            logger.logView(
                    jisCode = viewModel.area.jisCode,
                    enabledMode = modeSwitchAdapter.modeEnabled.filterValues { it }.keys
            )

            modeSwitchAdapter.apply {
                val oldMode = currentMode
                // return@apply leaves only this block, so the zoom and title steps still run for a
                // repeated mode.
                if (oldMode == mode) return@apply

                currentMode = mode

                // oldMode is read before currentMode is overwritten, so the animation gets the
                // previous mode.
                updateModes(ModeSwitchAnimation(8, oldMode, this))
            }

            if (mode == RadarMode.TYPHOON && zoomOnTyphoon) {
                // The zoom runs in its own coroutine, so the title is set without waiting for it.
                lifecycleOwner.lifecycleScope.launch {
                    zoomOnTyphoonEntire()
                }
            }

            binding.title.setText(
                    when (mode) {
                        RadarMode.RAIN -> R.string.wr_title_radar_rain
                        RadarMode.TYPHOON -> R.string.wr_title_radar_typhoon_info
                        RadarMode.WIND -> R.string.wr_title_radar_wind
                        RadarMode.LIGHTNING -> R.string.wr_title_radar_lightning
                        RadarMode.RAIN_SNOW -> R.string.wr_title_radar_rain_snow
                        RadarMode.SNOW_DEPTH -> R.string.wr_title_radar_snow_depth
                    }
            )
        }
    }
}
