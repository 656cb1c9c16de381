package jp.co.weltalin.android.weather.data

import areakey.AreaKey
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.common.geocoder.GeocoderRepository
import jp.co.weltalin.android.weather.standin.StandInResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class GeocoderRepositoryTest {
    private val server = StandIn.server

    @Test
    fun aPointIsNamedByItsMunicipality() = runBlocking {
        val repository = AppGraph.get(GeocoderRepository::class.java)
        val tokyo = repository.requestForCoordinates(35.681, 139.767).getOrThrow()
        assertEquals("13101", tokyo.jisCode)
        assertEquals("千代田区", tokyo.cityName)
        assertEquals("xn76u", server.requests.last { !it.path.contains("holidays") }.param("geohash")!!.take(5))
        assertEquals("27128", repository.requestForAddress(34.694, 135.502).getOrThrow().jisCode)
        // the main screen asks by its current-location key
        assertEquals("13101", repository.geocode(AreaKey(35.681, 139.767)).getOrThrow().jisCode)
        // the sea: no feature; an error answer
        assertTrue(repository.requestForCoordinates(30.0, 150.0).exceptionOrNull() is IllegalArgumentException)
        server.handle("cache/reverse/v1/reverse-geocoder") { StandInResponse(500, "") }
        assertTrue(repository.requestForCoordinates(43.06, 141.35).exceptionOrNull() is retrofit2.HttpException)
    }

    @Test
    fun aPointOnACellsMidpointIsAskedByTheCellBelowIt() = runBlocking {
        // 135.0 and 35.15625 are midpoints of the geohash halvings: the point goes to the lower half each time
        AppGraph.get(GeocoderRepository::class.java).requestForCoordinates(35.15625, 135.0)
        assertEquals("wypzzzz", server.requests.last { !it.path.contains("holidays") }.param("geohash"))
    }
}
