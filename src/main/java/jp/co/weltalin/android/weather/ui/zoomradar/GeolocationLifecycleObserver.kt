/*
 * Starts the geolocation service on each lifecycle onStart and stops it on each onStop, so its
 * running span follows the owner's started state.
 */
package jp.co.weltalin.android.weather.ui.zoomradar

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import jp.co.weltalin.android.weather.domain.service.GeolocationService

class GeolocationLifecycleObserver(
    private val service: GeolocationService
) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        service.start()
    }

    override fun onStop(owner: LifecycleOwner) {
        service.stop()
    }
}
