package jp.co.weltalin.android.weather.feature.radar.impl

/** Triggers a location fix once a fine permission is granted. */
internal class FinePermissionRequestAction(
    private val delegate: RadarActivityDelegateImpl,
) {
    /**
     * Moves to the current location and checks no permission itself.
     */
    operator fun invoke() {
        delegate.viewModel().requestGoCurrentLocation()
    }
}
