package jp.co.weltalin.android.weather.data

import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.common.weather.Index
import jp.co.weltalin.android.weather.standin.StandInResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.AmedasData
import repository.WeatherRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class WeatherRepositoryTest {
    private val server = StandIn.server
    private val repository by lazy { AppGraph.get(WeatherRepository::class.java) }

    @Test
    fun amedasFallsBackToTheNearbyStationFieldByField() = runBlocking {
        assertEquals(AmedasData(9.8f, 48f, 3.2f, 1015.2f, 0f, 60f, "北", "2026-12-15 10:00"), repository.fetchAmedas("13101").getOrThrow())
        assertEquals("weather.api.example", server.requests.last { !it.path.contains("holidays") }.host)
        // "nearby": [] means no nearby station
        assertEquals(AmedasData(-1.5f, 80f, 7f, null, null, null, "西", "2026-12-15 10:00"), repository.fetchAmedas("47999").getOrThrow())
    }

    @Test
    fun indicesKeepKnownTypesWithTwoDays() = runBlocking {
        val indices = repository.fetchIndex("13101").getOrThrow()
        assertEquals(listOf(Index.Type.UMBRELLA), indices.map { it.type })
        assertEquals(listOf("10", "80"), indices[0].forecasts.map { it.value })
    }

    @Test
    fun errorAnswersFail() = runBlocking {
        server.handle("Weather/V1/amedas/13998") { StandInResponse(500, "") }
        server.handle("Weather/V1/amedas/13997") { StandInResponse(200, "<html>") }
        assertTrue(repository.fetchAmedas("13998").exceptionOrNull() is retrofit2.HttpException)
        assertTrue(repository.fetchAmedas("13997").exceptionOrNull() is java.io.IOException)
    }
}
