/*
 * Forwards each reverse geocode result, unchanged, to the delegate's onGeocodeResult.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import jp.co.weltalin.android.weather.core.common.geocoder.GeocodeResult

internal fun interface RadarActivityDelegateImplSetUpObserver7 {

    suspend operator fun invoke(
            reverse: GeocodeResult
    )
}

/**
 * Holds only the delegate and keeps no state between results, so all handling lives in
 * onGeocodeResult.
 */
internal class RadarActivityDelegateImplSetUpObserver7Impl(
        private val delegate: RadarActivityDelegateImpl
) : RadarActivityDelegateImplSetUpObserver7 {

    override suspend operator fun invoke(
            reverse: GeocodeResult
    ) {
        delegate.onGeocodeResult(reverse)
    }
}
