package jp.co.weltalin.android.weather.data

import domain.MapPointRepository
import java.util.zip.GZIPInputStream
import jp.co.weltalin.android.customlog.CustomLogger
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.map.point.RainType
import jp.co.weltalin.android.weather.standin.StandInResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class MapPointRepositoryTest {

    companion object {
        /** The setting points the app's logging SDK at the stand-in before the app starts. */
        @JvmStatic @BeforeClass
        fun standIn() { StandIn.server }
    }
    private val server = StandIn.server
    private val repository by lazy { AppGraph.get(MapPointRepository::class.java) }

    @Test
    fun theRainOfAPointObservedAndForecast() = runBlocking {
        val timeline = repository.pointRadar(35.6812, 139.7671).getOrThrow()
        assertEquals("139.767,35.681", server.requests.last { it.path == "v1/radar" }.param("coordinates"))
        // the last observed slot, and the slot where the rain starts
        assertEquals(listOf(1, 3), listOf(timeline.observedDate, timeline.forecastDate))
        assertEquals(listOf(RainType.RAIN, RainType.RAIN, RainType.RAIN, RainType.RAIN, RainType.RAIN_OR_SNOW), timeline.dateWeatherList.map { it.weatherType })
        assertTrue(repository.pointRainFall("35.6812", "139.7671").getOrThrow().rain)
    }

    @Test
    fun errorsFail() = runBlocking {
        assertTrue(repository.pointRainFall("north", "139.7").exceptionOrNull() is NumberFormatException)
        server.handle("v1/radar") { if (it.param("coordinates") == "135.502,34.694") StandInResponse(429, "") else null }
        assertEquals(429, (repository.pointRadar(34.694, 135.502).exceptionOrNull() as retrofit2.HttpException).code())
        // the 429 reached the logging SDK's collector as the "error" event of type manyreq
        val logged = { CustomLogger.getInstance().flush()
            server.requests.filter { it.path == "api/v1/clb" }.map { String(GZIPInputStream(it.body.inputStream()).readBytes()) }
                .any { """"type":"manyreq"""" in it && """"error"""" in it } }
        val end = System.currentTimeMillis() + 30_000
        while (!logged() && System.currentTimeMillis() < end) Thread.sleep(50)
        assertTrue(logged())
        // no observed slot
        server.handle("v1/radar") { if (it.param("coordinates") == "141.350,43.060") StandInResponse(200, """{"features":[{"properties":{"summary":{"message":"","now":{"rainfall":false,"time":"202612160900"}},"weatherList":{"weather":[]}}}]}""") else null }
        assertTrue(repository.pointRadar(43.06, 141.35).exceptionOrNull() is IllegalArgumentException)
    }
}
