/*
 * Singleton callback that takes a GeolocationResult; invoking it has no effect.
 */
package jp.co.weltalin.android.weather.ui.menu.menu

import model.GeolocationResult

/**
 * Geolocation fetched successfully.
 */
object RequestGeolocationSuccess: (GeolocationResult) -> Unit {
    override fun invoke(result: GeolocationResult) {
    }
}
