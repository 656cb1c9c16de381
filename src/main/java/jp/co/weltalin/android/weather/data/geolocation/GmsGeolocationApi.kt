/*
 * Wraps the fused location provider behind GeolocationApi in two ways. Continuous updates from
 * start/stopLocationUpdates and the immediate one-shot request feed the shared `locations` flow
 * through emitLocation, which emits only when differsFrom reports a change from the replayed
 * value. request instead uses a private conflated channel that its callback fills, waits up to a
 * timeout, and then falls back to the last known location. updatesRequested tracks whether the
 * shared callback is registered, so repeated start or stop calls do not register or remove it
 * twice.
 */
package jp.co.weltalin.android.weather.data.geolocation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

internal class GmsGeolocationApi(context: Context) : GeolocationApi {

    companion object {
        // to millis
        private val UPDATE_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(15)
        private val FASTEST_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1)
    }

    private val locationClient = LocationServices.getFusedLocationProviderClient(context)

    /**
     * A single shared instance, so stopLocationUpdates can remove exactly what
     * startLocationUpdates registered.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation?.let { emitLocation(LocationMapper.map(it)) }
        }
    }

    /**
     * True only while locationCallback is registered with the client.
     */
    private var updatesRequested = false

    /**
     * replay = 1 keeps the latest coordinate for new collectors and for emitLocation's comparison;
     * DROP_OLDEST lets tryEmit succeed without suspending.
     */
    override val locations =
        MutableSharedFlow<GeoCoordinate>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    override fun startLocationUpdates() {
        setLocationUpdates(true)
    }

    override fun stopLocationUpdates() {
        setLocationUpdates(false)
    }

    override suspend fun requestForeground(): Result<GeoCoordinate> {
        return request(20_000L)
    }

    @SuppressLint("MissingPermission")
    override suspend fun requestForegroundImmediate(): Result<GeoCoordinate> {
        // The last known location may already be emitted into the flow before any fresh update
        // arrives.
        postLastCoordinate()
        // A local callback rather than the shared one, so removing it in finally leaves continuous
        // updates registered.
        val callback: LocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                locationResult.lastLocation?.let { emitLocation(LocationMapper.map(it)) }
            }
        }
        val locationRequest = LocationRequest.create()
        locationRequest.setInterval(UPDATE_INTERVAL_MILLIS)
        locationRequest.setFastestInterval(FASTEST_INTERVAL_MILLIS)
        // high accuracy priority
        locationRequest.priority = 100
        locationClient.requestLocationUpdates(
            locationRequest,
            callback,
            Looper.getMainLooper()
        )
        val result = try {
            // firstOrNull returns the replayed coordinate at once if the flow holds one, otherwise
            // the first emission from any callback; null after 20 s becomes the TimeoutException
            // failure below.
            withTimeoutOrNull(20_000L) { locations.firstOrNull() }
        } finally {
            locationClient.removeLocationUpdates(callback)
        }
        return result?.let { Result.success(it) }
            ?: Result.failure(TimeoutException("AndroidGeolocationApi"))
    }

    override suspend fun requestBackground(): Result<GeoCoordinate> {
        return request(300_000L)
    }

    private fun emitLocation(location: GeoCoordinate) {
        // replayCache holds at most one item, so lastOrNull is the current value, or null before
        // the first emission.
        if (location.differsFrom(locations.replayCache.lastOrNull())) {
            locations.tryEmit(location)
        }
    }

    @SuppressLint("MissingPermission")
    private fun postLastCoordinate() {
        // runCatching discards exceptions thrown while starting the lookup; the result arrives
        // later through the listener, and a null location emits nothing.
        runCatching {
            locationClient.lastLocation.addOnSuccessListener { lastKnownLocation ->
                lastKnownLocation?.let { emitLocation(LocationMapper.map(it)) }
            }
        }
    }

    @SuppressLint("MissingPermission")
    internal suspend fun request(timeoutMs: Long): Result<GeoCoordinate> {
        // CONFLATED keeps only the newest result, so the callback's trySend never fails for lack
        // of space.
        val channel = Channel<Result<GeoCoordinate>>(Channel.CONFLATED)

        val locationCallback = ChannelLocationCallback(channel)

        val locationRequest = LocationRequest.create()
        // The interval is half the timeout, e.g. 20_000 ms gives 10_000 ms and 300_000 ms gives
        // 150_000 ms.
        locationRequest.setInterval(TimeUnit.MILLISECONDS.toMillis(timeoutMs) / 2)
        locationRequest.setFastestInterval(FASTEST_INTERVAL_MILLIS)
        // balanced power accuracy priority
        locationRequest.priority = 102
        locationClient.requestLocationUpdates(
            locationRequest, locationCallback, Looper.getMainLooper()
        )

        val result = try {
            // finally removes the callback on success, timeout or cancellation, even if the
            // callback already removed itself.
            withTimeoutOrNull(timeoutMs) { channel.receive() }
        } finally {
            locationClient.removeLocationUpdates(locationCallback)
        }

        // Null means the timeout expired; the last known location is used instead, failing with
        // TimeoutException when it is null or the task fails.
        return result
            ?: suspendCancellableCoroutine { continuation ->
                locationClient.lastLocation
                    .addOnSuccessListener {
                        if (it != null) {
                            continuation.resume(Result.success(LocationMapper.map(it)))
                        } else {
                            continuation.resume(
                                Result.failure(
                                    TimeoutException("GmsGeolocationApiBackground")
                                )
                            )
                        }
                    }
                    .addOnFailureListener {
                        continuation.resume(
                            Result.failure(
                                TimeoutException("GmsGeolocationApiBackground")
                            )
                        )
                    }
            }
    }

    /**
     * Inner class so it can reach locationClient; after sending a result it unregisters itself. A
     * null location is sent as a NullPointerException failure, which request returns unchanged.
     */
    private inner class ChannelLocationCallback(
        private val channel: Channel<Result<GeoCoordinate>>
    ) : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.lastLocation
                ?.let { channel.trySend(Result.success(LocationMapper.map(it))) }
                ?: channel.trySend(Result.failure(NullPointerException()))
            locationClient.removeLocationUpdates(this)
        }
    }

    @SuppressLint("MissingPermission")
    private fun setLocationUpdates(enabled: Boolean) {
        // Registration and removal must both use this same shared instance.
        val locationCallback = locationCallback

        if (enabled) {
            // The last location is posted on every start, even when updates are already
            // registered.
            postLastCoordinate()
            if (!updatesRequested) {
                val locationRequest = LocationRequest.create()
                locationRequest.setInterval(UPDATE_INTERVAL_MILLIS)
                locationRequest.setFastestInterval(FASTEST_INTERVAL_MILLIS)
                // high accuracy priority
                locationRequest.priority = 100
                locationClient.requestLocationUpdates(
                    locationRequest, locationCallback, Looper.getMainLooper()
                )
                updatesRequested = true
            }
        } else {
            // Removal happens only when registered, so extra stop calls do nothing.
            if (updatesRequested) {
                locationClient.removeLocationUpdates(locationCallback)
                updatesRequested = false
            }
        }
    }
}
