/*
 * Receives each UiEvent and takes no action on it, and the implementation holds no delegate or
 * state.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import event.UiEvent

internal fun interface RadarActivityDelegateImplSetUpObserver8 {

    suspend operator fun invoke(
            it: UiEvent
    )
}

internal class RadarActivityDelegateImplSetUpObserver8Impl : RadarActivityDelegateImplSetUpObserver8 {

    override suspend operator fun invoke(
            it: UiEvent
    ) {
    }
}
