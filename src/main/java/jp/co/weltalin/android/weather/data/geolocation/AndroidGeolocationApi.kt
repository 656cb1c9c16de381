/*
 * Supplies device location from the Android LocationManager, both as a replaying shared flow and
 * as one-shot results. Continuous updates use a single listener that maps each fix and publishes
 * it into the flow, and the requesting flag keeps start and stop paired. One-shot requests ask
 * each enabled provider for a current fix and fall back to the last known location if none arrives
 * in time. The immediate foreground path instead registers per-provider listeners and waits for
 * the flow's first value. GPS is used only when fine-location permission is granted.
 */
package jp.co.weltalin.android.weather.data.geolocation

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.firstOrNull
import permission.PermissionChecks

class AndroidGeolocationApi(
    private val context: Context,
) : GeolocationApi {

    /**
     * Start registers the listener only while this is false, and stop removes it only while it is
     * true, so repeated calls never register the listener twice.
     */
    private var requesting = false

    /**
     * With replay = 1 and DROP_OLDEST, tryEmit never fails and always replaces the single cached
     * coordinate that publish() compares against.
     */
    override val locations = MutableSharedFlow<GeoCoordinate>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val locationManager = ContextCompat.getSystemService(context, LocationManager::class.java)!!

    private val listener = object : LocationListenerAdapter() {
        override fun onLocationChanged(location: Location) {
            publish(LocationMapper.map(location))
        }
    }

    /**
     * Holds one cached listener per provider name, reused across requestForegroundImmediate calls;
     * removeUpdates unregisters them but leaves them in the map.
     */
    private val listeners = mutableMapOf<String, LocationListener>()

    fun locationFlow(): MutableSharedFlow<GeoCoordinate> = locations

    override suspend fun requestBackground(): Result<GeoCoordinate> {
        // Background requests wait up to 300 s (300000 ms), against 20 s for foreground requests.
        return request(300.seconds.inWholeMilliseconds)
    }

    override suspend fun requestForegroundImmediate(): Result<GeoCoordinate> {
        publishLastKnown()
        enabledProviders().forEach { provider ->
            val listener =
                listeners.getOrPut(provider) { ForegroundLocationListener(this) }
            // Asks for updates at most every 1000 ms and only after at least 5 m of movement.
            locationManager.requestLocationUpdates(
                provider,
                UPDATE_INTERVAL_MS,
                5f,
                listener,
            )
        }
        val location = try {
            withTimeoutOrNull(20.seconds.inWholeMilliseconds) {
                // Because the flow replays its last value, this returns at once whenever any
                // coordinate has been published before, including the one from publishLastKnown
                // above.
                locations.firstOrNull()
            }
        } finally {
            // Runs on timeout and cancellation too, and unregisters every cached listener, not
            // only those registered by this call.
            listeners.values.forEach { locationManager.removeUpdates(it) }
        }
        return if (location != null) {
            Result.success(location)
        } else {
            // A null location means 20 s passed without any coordinate in the flow.
            Result.failure(TimeoutException("AndroidGeolocationApi"))
        }
    }

    override fun startLocationUpdates() = setUpdates(true)

    override fun stopLocationUpdates() = setUpdates(false)

    override suspend fun requestForeground(): Result<GeoCoordinate> {
        return request(20.seconds.inWholeMilliseconds)
    }

    /**
     * Returns GPS before network, so callers taking the first result prefer GPS; the list is empty
     * when no provider is enabled.
     */
    private fun enabledProviders(): List<String> {
        return buildList {
            val isFineLocationGranted = PermissionChecks.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION,
            ) == PackageManager.PERMISSION_GRANTED
            if (isFineLocationGranted && locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                add(LocationManager.GPS_PROVIDER)
            }
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                add(LocationManager.NETWORK_PROVIDER)
            }
        }.filter { provider ->
            locationManager.isProviderEnabled(provider)
        }
    }

    private fun publish(coordinate: GeoCoordinate) {
        // Before the first emission this is null, so differsFrom decides whether the very first
        // coordinate is emitted.
        val current = locations.replayCache.lastOrNull()
        if (coordinate.differsFrom(current)) {
            locations.tryEmit(coordinate)
        }
    }

    private fun publishLastKnown() {
        try {
            // Takes the last known fix from the first provider in list order that has one.
            enabledProviders()
                .asSequence()
                .mapNotNull { locationManager.getLastKnownLocation(it) }
                .firstOrNull()
                ?.let { location ->
                    publish(LocationMapper.map(location))
                }
        } catch (e: CancellationException) {
            // Rethrows cancellation so the catch-all below does not swallow it.
            throw e
        } catch (_: Exception) {
            // 最終取得位置の取得に失敗しても無視する
        }
    }

    @SuppressLint("MissingPermission")
    private fun setUpdates(enabled: Boolean) {
        val listener = listener
        if (enabled) {
            // 有効化時: 最初に最終取得位置を配信する
            publishLastKnown()
            // A repeated start still republishes the last known fix but registers nothing new.
            if (!requesting) {
                requesting = true
                enabledProviders().forEach { provider ->
                    locationManager.requestLocationUpdates(
                        provider,
                        UPDATE_INTERVAL_MS,
                        5f,
                        listener,
                    )
                }
            }
        } else if (requesting) {
            requesting = false
            // One removeUpdates call unregisters the shared listener from every provider it was
            // registered with.
            locationManager.removeUpdates(listener)
        }
    }

    /**
     * Asks every enabled provider for one fix. They share one channel, so the first result
     * received wins and the rest are cancelled once it is received.
     */
    internal suspend fun request(timeoutMillis: Long): Result<GeoCoordinate> {
        // Only the first receive is awaited, so later results are never read.
        val channel = Channel<Result<GeoCoordinate>>(Channel.CONFLATED)
        // One signal per provider: a signal keeps only the last request's cancel listener.
        val signals = ArrayList<CancellationSignal>()
        // With no enabled provider nothing is ever sent, and receive waits out the full timeout.
        enabledProviders().forEach { provider ->
            val signal = CancellationSignal().also { signals.add(it) }
            LocationManagerCompat.getCurrentLocation(
                locationManager,
                provider,
                signal,
                ContextCompat.getMainExecutor(context),
                LocationResultListener(signal, channel),
            )
        }
        val location = withTimeoutOrNull(timeoutMillis) {
            channel.receive()
        }
        // Cancels after both success and timeout, stopping the requests still pending on the other
        // providers.
        signals.forEach { it.cancel() }
        if (location != null) {
            return location
        }

        // タイムアウト時は最終取得位置で代替する
        return enabledProviders()
            .asSequence()
            .mapNotNull {
                // Reached only on timeout; if no provider has a last known fix either, the result
                // is a TimeoutException failure.
                locationManager.getLastKnownLocation(it)
            }
            .firstOrNull()
            ?.let {
                Result.success(LocationMapper.map(it))
            } ?: Result.failure(TimeoutException("AndroidGeolocationApi background"))
    }

    /**
     * Makes the provider and status callbacks final no-ops, so subclasses implement only
     * onLocationChanged.
     */
    abstract class LocationListenerAdapter : LocationListener {

        final override fun onProviderEnabled(provider: String) = Unit

        final override fun onProviderDisabled(provider: String) = Unit

        final override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) = Unit
    }

    companion object {
        /**
         * Equals 1000 ms.
         */
        private val UPDATE_INTERVAL_MS = TimeUnit.SECONDS.toMillis(1)
    }
}
