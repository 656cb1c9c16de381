/*
 * Holds an observer and a background flag, so that a callback receiving a nullable Location
 * forwards it to GmsGeolocationApi.notifyObserver, which either completes or fails that observer.
 */
package jp.co.weltalin.android.weather.infrastructure.location

import android.location.Location
import io.reactivex.SingleObserver

internal class GmsGeolocationApiRequestLambda(private val api: GmsGeolocationApi, private val observer: SingleObserver<in GeolocationFix>, private val background: Boolean) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        api.notifyObserver(observer, background, location)
    }
}
