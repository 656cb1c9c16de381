/*
 * Resets the delegate on every false value of resumed, repeated ones included, and does nothing
 * when resumed is true.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

internal fun interface RadarActivityDelegateImplSetUpObserver6 {

    suspend operator fun invoke(
            resumed: Boolean
    )
}

internal class RadarActivityDelegateImplSetUpObserver6Impl(
        private val delegate: RadarActivityDelegateImpl
) : RadarActivityDelegateImplSetUpObserver6 {

    override suspend operator fun invoke(
            resumed: Boolean
    ) {
        if (resumed.not()) {
            delegate.reset()
        }
    }
}
