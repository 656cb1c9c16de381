package jp.co.weltalin.android.weather.data.radar.notice

import domain.RadarNotice
import domain.RadarNoticeRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.data.StandIn
import jp.co.weltalin.android.weather.data.cache.forgetCachedAnswers
import jp.co.weltalin.android.weather.standin.StandInResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class RadarNoticeRepositoryTest {
    private val server = StandIn.server
    private val repository get() = AppGraph.get(RadarNoticeRepository::class.java)

    private suspend fun fresh(): RadarNotice {
        forgetCachedAnswers()
        return repository.radarNotice().getOrThrow()
    }

    @Test
    fun theFirstNoticeForThisAppAndVersionIsShownWithItsLink() = runBlocking {
        assertEquals(RadarNotice("Radar data of some areas may be delayed.", "https://weather.example/notice/radar"), fresh())
        assertEquals("static.example", server.requests.last { !it.path.contains("holidays") }.host)

        var answer = """{"notice":[
            {"message":"other app","app":{"ids":["other.app"]}},
            {"message":"old versions","library":{"max":10000}},
            {"message":"listed versions","library":{"list":[10000]}},
            {"message":"for all"},
            {"message":"too late"}
        ]}"""
        server.handle("dl/weather/android/radar/notices.json") { StandInResponse(200, answer) }
        assertEquals(RadarNotice("for all", ""), fresh())
        answer = """{"notice":[{"message":"newer versions","library":{"min":10101}}]}"""
        assertEquals(RadarNotice.EMPTY, fresh())
    }
}
