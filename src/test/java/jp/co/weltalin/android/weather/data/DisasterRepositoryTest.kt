package jp.co.weltalin.android.weather.data

import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.common.weather.Alert
import jp.co.weltalin.android.weather.standin.StandInResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.DisasterRepository
import repository.Tsunami

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class DisasterRepositoryTest {
    private val server = StandIn.server
    private val repository by lazy { AppGraph.get(DisasterRepository::class.java) }

    @Test
    fun warningsInForceAndTheNextAnnouncement() = runBlocking {
        val alert = repository.getAlert("13101").getOrThrow()
        assertEquals("forecast-api.example", server.requests.last { it.path.endsWith("getWarn") }.host)
        assertEquals("https://storm.example/weather/jp/warn/13/13101/#appViewContents", alert.detailPageUrl)
        // the lifted advisory is left out, and the advisory's next announcement (30) comes first
        assertEquals(listOf(Alert.AlertGroup("千代田区", emptyList(), listOf("大雨"), listOf("雷"), canceled = true)), alert.details)
        assertEquals(Alert.NextAnnounce.WARNING, alert.nextAnnounce)
        assertTrue(alert.hasWarning() && !alert.hasEmergency())

        val quiet = repository.getAlert("01100").getOrThrow()
        assertFalse(quiet.hasAlert())
        assertEquals("https://storm.example/weather/jp/warn/01/1100/#appViewContents", quiet.detailPageUrl)
    }

    @Test
    fun heavyRainRiskOfTheLatestTime() = runBlocking {
        val risk = repository.getHeavyRainRisk("13101").getOrThrow()
        // only landslide and flood count, and only at the first time given
        assertEquals(listOf(3, 3, 2), listOf(risk.level, risk.doshaLevel, risk.floodLevel))
        assertEquals("高齢者等は危険な場所から避難してください。", risk.description)
        assertEquals("https://forecast.example/weather/levelmap/?jis=13101", risk.mapPageUrl)
    }

    @Test
    fun theEarthquakeShownIsTheFirstPastOneOfIntensityThreeOrMoreWithinADayAndTsunamiLevelsMap() = runBlocking {
        val time = { offset: Long -> datetime.DateParser.DEFAULT.format(System.currentTimeMillis() + offset) }
        val hour = 60 * 60 * 1000L
        fun quake(code: String, at: Long, value: String) =
            """{"RefTime":"${time(at)}","EarthquakeTime":"${time(at)}","EventCode":"$code","MaxSeismicIntensity":{"Value":"$value"}}"""
        server.handle("Weather/V1/getEarthquake") {
            StandInResponse(200, """{"ResultSet":{"Result":[${quake("weak", -hour, "2")},${quake("unknown", -hour, "999")},${quake("later", hour, "6-")},${quake("old", -25 * hour, "7")},${quake("strong", -2 * hour, "5+")}]}}""")
        }
        server.handle("Weather/V1/getTsunami") { StandInResponse(200, """{"ResultSet":{"Result":[{"RefTime":"2026-12-16T08:05:00+09:00","MaxLevel":"52"}]}}""") }

        val earthquake = repository.earthquake().getOrThrow()!!
        assertEquals("strong" to "5+", earthquake.eventCode to earthquake.maxSeismicIntensity)
        assertEquals(Tsunami.AlertType.HUGE_WARNING, repository.tsunami().getOrThrow().alertType)
    }

    @Test
    fun errorAnswersFail() = runBlocking {
        server.handle("Weather/V1/getWarn") { if (it.param("code") == "13998") StandInResponse(500, "") else null }
        server.handle("Weather/V1/getRainRisk") { if (it.param("code") == "13997") StandInResponse(200, """{"ResultSet":{"Result":[]}}""") else null }
        assertTrue(repository.getAlert("13998").exceptionOrNull() is retrofit2.HttpException)
        assertTrue(repository.getHeavyRainRisk("13997").exceptionOrNull() is IllegalArgumentException)
    }
}
