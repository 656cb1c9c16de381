package jp.co.weltalin.android.weather.data

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import java.time.Duration
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.domain.common.RequestCurrentGeolocationAddressInForegroundImmediateUseCase
import jp.co.weltalin.android.weather.standin.StandInResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.CurrentAreaCacheRepository
import unnamed.Area

/** The current location's area: the device's location (the host's), its address from the geocoder, kept. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class CurrentAddressUseCaseTest {
    private val server = StandIn.server

    private fun locateAt(latitude: Double, longitude: Double) {
        shadowOf(AppGraph.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = shadowOf(AppGraph.application.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /** Runs the use case off the main thread, letting the main looper (where it asks for the location) run meanwhile. */
    private fun request() = GlobalScope.async(Dispatchers.IO) {
        AppGraph.get(RequestCurrentGeolocationAddressInForegroundImmediateUseCase::class.java)()
    }.let { deferred ->
        while (!deferred.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        runBlocking { deferred.await() }
    }

    @Test
    fun theAreaWhereTheDeviceIsIsKept() {
        locateAt(35.681, 139.767)
        assertEquals("13101", request().getOrThrow().jisCode)
        val kept = runBlocking { AppGraph.get(CurrentAreaCacheRepository::class.java).addressFlow.first { it != Area.EMPTY } }
        assertEquals("千代田区", kept.displayName)
        // the device's location updates stop once the request has its fix
        assertTrue(shadowOf(AppGraph.application.getSystemService(LocationManager::class.java)).locationUpdateListeners.isEmpty())
    }

    @Test
    fun theLocationUpdatesRunWhileTheScreenIsResumedAndStopWhenItPauses() {
        locateAt(35.681, 139.767)
        val geolocation = AppGraph.get(geolocation.GeolocationRepository::class.java)
        val manager = shadowOf(AppGraph.application.getSystemService(LocationManager::class.java))
        geolocation.resume()
        assertTrue(manager.locationUpdateListeners.isNotEmpty())
        geolocation.pause()
        assertTrue(manager.locationUpdateListeners.isEmpty())
    }

    @Test
    fun aFailedGeocodingKeepsNothing() {
        server.handle("cache/reverse/v1/reverse-geocoder") { if (it.param("geohash")!!.startsWith("xn0m")) StandInResponse(500, "") else null }
        locateAt(34.694, 135.502)
        val kept = AppGraph.get(CurrentAreaCacheRepository::class.java).addressFlow
        assertTrue(request().exceptionOrNull() is retrofit2.HttpException)
        // The area kept by an earlier request (the data store lives as long as the process) may stay; Osaka's is not kept.
        assertTrue(kept.replayCache.none { it.jisCode.startsWith("27") })
    }
}
