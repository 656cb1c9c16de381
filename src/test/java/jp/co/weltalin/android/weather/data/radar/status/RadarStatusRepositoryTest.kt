package jp.co.weltalin.android.weather.data.radar.status

import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.data.cache.forgetCachedAnswers
import jp.co.weltalin.android.weather.standin.StandInResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import radar.RadarStatus
import radar.RadarStatusRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarStatusRepositoryTest {
    private val server = StandIn.server
    private val repository get() = AppGraph.get(RadarStatusRepository::class.java)
    private var answer = StandInResponse(500, "")

    private fun at(offsetDays: Int) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(System.currentTimeMillis() + offsetDays * 86_400_000L)

    @Test
    fun onlyTheModeForThisVersionCountsAndModesOutOfTheirPeriodStayOff() = runBlocking {
        server.handle("dl/weather/android/radar/mode.json") { answer }
        forgetCachedAnswers()
        answer = StandInResponse(
            200,
            """{"mode":[
              {"library":{"min":20000},"rainsnow":{"start":"${at(-1)}"},"snowdepth":{"start":"${at(-1)}"},"wind":{"show":true}},
              {"library":{"list":[10000,10100]},"rainsnow":{"start":"${at(-1)}","end":"${at(1)}"},
               "snowdepth":{"start":"${at(-30)}","end":"${at(-1)}"},"wind":{"show":false}}
            ]}""",
        )
        assertEquals(RadarStatus(rainSnow = true, snowDepth = false, wind = false), repository.radarStatus().getOrThrow())
        assertEquals("cdn.example", server.requests.last { !it.path.contains("holidays") }.host)

        forgetCachedAnswers()
        answer = StandInResponse(200, """{"mode":[{"snowdepth":{"start":"${at(1)}"}}]}""")
        assertEquals(RadarStatus(rainSnow = false, snowDepth = false, wind = true), repository.radarStatus().getOrThrow())

        forgetCachedAnswers()
        answer = StandInResponse(500, "")
        assertTrue(repository.radarStatus().isFailure)
    }
}
