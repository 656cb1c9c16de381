/*
 * Turns the location manager held by the given AndroidGeolocationApi into a function that returns
 * the last known location for a provider name, or null.
 */
package jp.co.weltalin.android.weather.infrastructure.location

import android.location.Location

internal class AndroidGeolocationApiLastKnownLocationLambda(private val api: AndroidGeolocationApi) : (String) -> Location? {
    override fun invoke(provider: String): Location? {
        return api.locationManager.getLastKnownLocation(provider)
    }
}
