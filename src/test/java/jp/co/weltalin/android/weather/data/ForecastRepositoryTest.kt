package jp.co.weltalin.android.weather.data

import forecastdomain.Forecast
import forecastdomain.ForecastRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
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
class ForecastRepositoryTest {
    private val server = StandIn.server
    private val repository by lazy { AppGraph.get(ForecastRepository::class.java) }

    @Test
    fun forecastIsFetchedParsedAndKept() = runBlocking {
        val forecast = repository.forecast("13102").getOrThrow()
        assertEquals(2, forecast.day.size)
        assertEquals(12, forecast.day[0].tempMax.value)
        assertEquals(Forecast.PrecipProbability.Value(80), forecast.day[1].precipProbability)
        assertEquals(Forecast.Reliability.Unknown, forecast.day[0].reliability)
        assertEquals(Forecast.Reliability.Value("B"), forecast.day[1].reliability)
        assertEquals(2, forecast.hour.size)
        // a second call within the cache's time is answered from the cache
        val count = server.requests.size
        repository.forecast("13102").getOrThrow()
        assertEquals(count, server.requests.size)
    }

    @Test
    fun aFourDigitCodeIsAskedForAndKeptWithItsLeadingZero() = runBlocking {
        val count = server.requests.size
        repository.forecast("1101").getOrThrow()
        repository.forecast("01101").getOrThrow()
        assertEquals(listOf("weather/v2/forecast/jis/01101"), server.requests.drop(count).map { it.path }.filter { "forecast" in it })
    }

    @Test
    fun errorAnswersAndBadCodesFail() = runBlocking {
        server.handle("weather/v2/forecast/jis/13998") { StandInResponse(500, "") }
        server.handle("weather/v2/forecast/jis/13997") { StandInResponse(200, "{\"forecast\":") }
        server.handle("weather/v2/forecast/jis/13996") { StandInResponse(200, "{\"forecast\":{\"result\":[{\"hour\":[],\"hour3\":[],\"day\":[]}]}}") }
        assertTrue(repository.forecast("13998").exceptionOrNull() is retrofit2.HttpException)
        assertTrue(repository.forecast("13997").exceptionOrNull() is java.io.IOException)
        assertEquals("day is empty", repository.forecast("13996").exceptionOrNull()?.message)
        val count = server.requests.size
        assertTrue(repository.forecast("1x").isFailure)
        assertEquals(count, server.requests.size)
    }
}
