/*
 * Responds to a new radar state. It shows the mode switch list, enables typhoon mode only when the
 * state holds at least one typhoon, and then refreshes the adapter.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import android.view.View
import jp.co.weltalin.android.weather.core.radar.RadarMode
import radar.RadarState

internal fun interface RadarActivityDelegateImplSetUpObserver1 {

    suspend operator fun invoke(
            state: RadarState?
    )
}

internal class RadarActivityDelegateImplSetUpObserver1Impl(
        private val delegate: RadarActivityDelegateImpl
) : RadarActivityDelegateImplSetUpObserver1 {

    override suspend operator fun invoke(
            state: RadarState?
    ) {
        delegate.binding.modeSwitchList.visibility = View.VISIBLE
        // A null state and an empty typhoon list both disable typhoon mode.
        delegate.modeSwitchAdapter.modeEnabled[RadarMode.TYPHOON] = state?.typhoons.isNullOrEmpty().not()
        // This passes null, while a mode change passes a ModeSwitchAnimation.
        delegate.modeSwitchAdapter.updateModes(null)
    }
}
