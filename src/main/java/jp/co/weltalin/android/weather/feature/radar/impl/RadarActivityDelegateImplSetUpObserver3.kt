/*
 * Yields true only for RAIN mode with showWindInfo set; every other mode gives false whatever the
 * flag.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.radar.RadarMode

internal fun interface RadarActivityDelegateImplSetUpObserver3 {

    suspend operator fun invoke(
            mode: RadarMode,
            showWindInfo: Boolean
    ): Boolean
}

internal class RadarActivityDelegateImplSetUpObserver3Impl : RadarActivityDelegateImplSetUpObserver3 {

    override suspend operator fun invoke(
            mode: RadarMode,
            showWindInfo: Boolean
    ): Boolean {
        return mode == RadarMode.RAIN && showWindInfo
    }
}
