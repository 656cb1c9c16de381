/*
 * Adapts a device location source to the app's GeolocationRepository contract. The source is
 * picked once, at construction, so it stays fixed for this instance's lifetime. pause and resume
 * forward to stopping and starting updates, the one-shot requests run on the main thread and
 * convert their result, and observeLocation converts each emitted location to GeoCoordinate.
 */
package jp.co.weltalin.android.weather.data.geolocation

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import geo.GeoCoordinate
import geolocation.GeolocationRepository

class GeolocationRepositoryImpl(context: Context) :
    GeolocationRepository {

    /**
     * Requests below switch here, so the source is always called on the main thread whatever the
     * caller's context.
     */
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main

    // Uses the fused provider when Google Play services is available, otherwise the platform one
    private val repository: GeolocationApi = if (GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    ) {
        GmsGeolocationApi(context)
    } else {
        AndroidGeolocationApi(context)
    }

    override fun pause() {
        repository.stopLocationUpdates()
    }

    override fun resume() {
        repository.startLocationUpdates()
    }

    override suspend fun requestForeground(): Result<GeoCoordinate> =
        withContext(coroutineDispatcher) {
            repository.requestForeground().mapResult()
        }

    override suspend fun requestForegroundImmediate(): Result<GeoCoordinate> =
        withContext(coroutineDispatcher) {
            repository.requestForegroundImmediate().mapResult()
        }

    override suspend fun requestBackground(): Result<GeoCoordinate> =
        withContext(coroutineDispatcher) {
            repository.requestBackground().mapResult()
        }

    override fun observeLocation(): Flow<GeoCoordinate> {
        // Unlike the requests, no dispatcher switch: the conversion runs in the collector's
        // context.
        return repository.locations.map { it.toGeoCoordinate() }
    }
}
