/*
 * Waits until coarse or fine location permission is granted, checking again after a growing delay,
 * then offers the provider's last known location to a LocationHolder. It then registers a
 * LocationObserver built from that holder and the last-location request's Cancelable. Removal of
 * the observer is handed to awaitClose2 as its closing block.
 */
package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import com.mapbox.common.Cancelable
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.maps.MapboxLogger
import kotlinx.coroutines.delay

internal class LocationUpdateFlow(
    private val context: Context,
    private val locationProvider: DeviceLocationProvider,
    private val callback: SessionController
) {

    /**
     * Check if either the [Manifest.permission.ACCESS_COARSE_LOCATION] or [Manifest.permission.ACCESS_FINE_LOCATION] is granted yet.
     * If location permissions haven't yet been granted, keep polling until they are.
     */
    suspend fun run(scope: LocationHolder) {
        // The delay doubles after each failed check and is capped at 5000 ms, giving waits of 500,
        // 1000, 2000, 4000, then 5000 for every later check.
        var delayMs = 500L
        while (
            !(context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        ) {
            MapboxLogger.logW(
                "MapboxLocationProvider",
                "Missing location permission, location component will not take effect before location permission is granted."
            )
            delay(delayMs)
            delayMs = minOf(
                delayMs * 2,
                5000L /*max delay between checks*/
            )
        }

        // A null last location is not sent, so the holder only receives real fixes from this
        // request.
        val currentCancelable: Cancelable = locationProvider.getLastLocation { location ->
            if (location != null) scope.trySend(location)
        }

        val observer = LocationObserver(currentCancelable, scope)
        locationProvider.addLocationObserver(observer)

        // The observer stays registered until awaitClose2 runs this block.
        awaitClose2(scope) { locationProvider.removeLocationObserver(observer) }
    }
}
