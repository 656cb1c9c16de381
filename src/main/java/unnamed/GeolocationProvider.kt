/*
 * Supplies device locations from the Google Play services fused client, both as one-shot
 * suspending lookups and as a stream. The update callback, refreshLocation and a successful
 * current fix in getBestLocation pass results to publishLocation, which emits only when
 * isBetterThan beats the last replayed value. startUpdates and stopUpdates toggle one
 * high-accuracy request, guarded by isRequesting. The suspending lookups turn Task callbacks into
 * coroutine results, with timeouts, null locations and errors reported as failed Results.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.TimeoutException
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

@Suppress("DEPRECATION")
class GeolocationProvider(context: Context) : DataSource {

    private val fusedClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * The latest value is replayed; two extra buffer slots let tryEmit return without suspending,
     * and values that do not fit are dropped.
     */
    private val locations = MutableSharedFlow<LocationProviderResult>(1, 2)

    /**
     * Runs on the main looper; only each batch's last location is published, with bearing and
     * speed null when the fix lacks them.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            result.lastLocation?.let { loc ->
                val location = LocationProviderResult(
                    lat = loc.latitude,
                    lng = loc.longitude,
                    accuracy = loc.accuracy,
                    type = LocationProviderResult.Type.GPS,
                    bearing = loc.bearing.takeIf { loc.hasBearing() },
                    speed = loc.speed.takeIf { loc.hasSpeed() },
                )
                publishLocation(location)
            }
        }
    }

    /**
     * True while locationCallback is registered, so repeated starts add no second request.
     */
    private var isRequesting = false

    /**
     * Runs both lookups in turn, up to 3 s plus 15 s, publishing whichever succeed and dropping
     * failures.
     */
    private suspend fun refreshLocation() {
        getLastLocation().onSuccess { publishLocation(it) }
        getCurrentLocation(MEDIUM_TIMEOUT, Priority.PRIORITY_BALANCED_POWER_ACCURACY)
            .onSuccess { publishLocation(it) }
    }

    // Falls back to the last known location; if that fails too, the original failure is returned.
    private suspend fun getBestLocation(timeout: Duration): Result<LocationProviderResult> {
        // A successful current fix is published; the last-known fallback below is returned but not
        // published.
        val current = getCurrentLocation(timeout, Priority.PRIORITY_BALANCED_POWER_ACCURACY)
        if (current.isSuccess) {
            return current.onSuccess { publishLocation(it) }
        }
        val last = getLastLocation()
        return if (last.isSuccess) last else current
    }

    /**
     * A null location or canceled Task becomes a CancellationException and a Task failure keeps
     * its own exception, both wrapped by runCatching; a null from withTimeoutOrNull becomes a
     * TimeoutException failure.
     */
    @SuppressLint("MissingPermission")
    private suspend fun getCurrentLocation(timeout: Duration, priority: Int): Result<LocationProviderResult> =
        withTimeoutOrNull(timeout) {
            runCatching {
                suspendCancellableCoroutine { cont ->
                    fusedClient.getCurrentLocation(priority, null)
                        .addOnSuccessListener { loc ->
                            if (loc == null) {
                                // A successful Task without a location counts as a failure, so
                                // callers never get a null value.
                                cont.resumeWithException(CancellationException("GmsGeolocationApi.getCurrentLocation"))
                                return@addOnSuccessListener
                            }
                            cont.resume(
                                LocationProviderResult(
                                    lat = loc.latitude,
                                    lng = loc.longitude,
                                    accuracy = loc.accuracy,
                                    type = LocationProviderResult.Type.GPS,
                                    bearing = loc.bearing.takeIf { loc.hasBearing() },
                                    speed = loc.speed.takeIf { loc.hasSpeed() },
                                )
                            )
                        }
                        .addOnCanceledListener {
                            cont.resumeWithException(CancellationException("GmsGeolocationApi.getCurrentLocation"))
                        }
                        .addOnFailureListener { e -> cont.resumeWithException(e) }
                }
            }
        } ?: Result.failure(TimeoutException("GmsGeolocationApi.getCurrentLocation"))

    /**
     * Reads the client's cached location within SHORT_TIMEOUT (3 s); an empty cache becomes a
     * CancellationException failure.
     */
    @SuppressLint("MissingPermission")
    private suspend fun getLastLocation(): Result<LocationProviderResult> =
        withTimeoutOrNull(SHORT_TIMEOUT) {
            runCatching {
                suspendCancellableCoroutine { cont ->
                    fusedClient.lastLocation
                        .addOnSuccessListener { loc ->
                            if (loc != null) {
                                cont.resume(
                                    LocationProviderResult(
                                        lat = loc.latitude,
                                        lng = loc.longitude,
                                        accuracy = loc.accuracy,
                                        type = LocationProviderResult.Type.GPS,
                                        bearing = loc.bearing.takeIf { loc.hasBearing() },
                                        speed = loc.speed.takeIf { loc.hasSpeed() },
                                    )
                                )
                            } else {
                                cont.resumeWithException(CancellationException("GmsGeolocationApi.getLastLocation"))
                            }
                        }
                        .addOnFailureListener { e -> cont.resumeWithException(e) }
                }
            }
        } ?: Result.failure(TimeoutException("GmsGeolocationApi.getLastLocation"))

    /**
     * Enabling publishes the cached location asynchronously, even when a request is already
     * active, and registers the request only once; disabling removes the callback only if
     * registered.
     */
    private fun setLocationUpdates(enabled: Boolean) {
        if (enabled) {
            // Errors while reading the last known location are ignored.
            try {
                fusedClient.lastLocation.addOnSuccessListener { loc: Location? ->
                    loc?.let { location ->
                        publishLocation(
                            LocationProviderResult(
                                lat = location.latitude,
                                lng = location.longitude,
                                accuracy = location.accuracy,
                                type = LocationProviderResult.Type.GPS,
                                bearing = location.bearing.takeIf { location.hasBearing() },
                                speed = location.speed.takeIf { location.hasSpeed() },
                            )
                        )
                    }
                }
            } catch (e: Throwable) {
            }
            if (!isRequesting) {
                // Asks for a fix every 15 * 1000L = 15 000 ms, while accepting faster ones no more
                // than once per 1 000 ms.
                val request = LocationRequest.Builder(
                    Priority.PRIORITY_HIGH_ACCURACY,
                    15 * 1000L,
                ).setMinUpdateIntervalMillis(1000)
                    .build()
                fusedClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
                // Set after the call, so if requestLocationUpdates throws the flag stays false and
                // a later start retries.
                isRequesting = true
            }
        } else if (isRequesting) {
            fusedClient.removeLocationUpdates(locationCallback)
            isRequesting = false
        }
    }

    /**
     * The replay cache is empty before the first emission, so isBetterThan(null) decides whether
     * the first location passes; a rejected location is discarded.
     */
    private fun publishLocation(location: LocationProviderResult) {
        val oldBest = locations.replayCache.lastOrNull()
        if (location.isBetterThan(oldBest)) {
            locations.tryEmit(location)
        }
    }

    override fun startUpdates() {
        setLocationUpdates(true)
    }

    /**
     * Because the flow replays, first() returns at once with the last published location, even one
     * from before this call.
     */
    override suspend fun getFallbackLocation(): Result<LocationProviderResult> {
        refreshLocation()
        // Waits up to 15 s for the latest emission; otherwise it returns a TimeoutException failure.
        return withTimeoutOrNull(MEDIUM_TIMEOUT) { locations.first() }
            ?.let { Result.success(it) }
            ?: Result.failure(TimeoutException("AndroidGeolocationApi"))
    }

    override fun stopUpdates() {
        setLocationUpdates(enabled = false)
    }

    /**
     * Hands out the mutable flow itself, so callers can also emit into it.
     */
    override fun getLocations(): MutableSharedFlow<LocationProviderResult> {
        return locations
    }

    /**
     * Tries a balanced-power current fix for up to 15 s, then the last known location within 3 s.
     */
    override suspend fun getLocationWithin(): Result<LocationProviderResult> =
        getBestLocation(MEDIUM_TIMEOUT)

    /**
     * Same as getLocationWithin, but allows 30 s for the current fix.
     */
    override suspend fun getLocationAfterUpdate(): Result<LocationProviderResult> =
        getBestLocation(LONG_TIMEOUT)

    /**
     * 3 s bounds cached reads, 15 s most current fixes and flow waits, 30 s
     * getLocationAfterUpdate.
     */
    companion object {
        val SHORT_TIMEOUT = 3.seconds
        val MEDIUM_TIMEOUT = 15.seconds
        val LONG_TIMEOUT = 30.seconds
    }
}
