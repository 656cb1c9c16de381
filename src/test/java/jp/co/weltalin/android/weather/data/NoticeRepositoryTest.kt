package jp.co.weltalin.android.weather.data

import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import repository.NoticeRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class NoticeRepositoryTest {
    private val server = StandIn.server

    @Test
    fun theFeedsLastBuildDateIsRead() = runBlocking {
        val repository = AppGraph.get(NoticeRepository::class.java)
        assertEquals("Mon, 14 Dec 2026 10:00:00 +0900", repository.noticeLastBuildDate().getOrThrow())
        assertEquals("notice.example", server.requests.last { !it.path.contains("holidays") }.host)
    }
}
