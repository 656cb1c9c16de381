package jp.co.weltalin.android.weather.data

import domain.Detail
import domain.TyphoonRepository
import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.common.weather.Typhoon
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class TyphoonRepositoryTest {
    private val server = StandIn.server
    private val repository by lazy { AppGraph.get(TyphoonRepository::class.java) }

    @Test
    fun detailAndSummaryComeFromOneTyphoonAnswer() = runBlocking {
        val detail = repository.detail().getOrThrow()
        assertEquals("1,2", server.requests.last { it.path.contains("getTyphoon") }.query["mode"])
        assertEquals("台風5号テストが発生しています", detail.word)
        val typhoon = detail.typhoons.single()
        assertEquals(listOf("2", "150", "400", "35", "965"), listOf(typhoon.kind, typhoon.stormRadius, typhoon.galeRadius, typhoon.maxWindSpeed, typhoon.centerPressure))
        // forecast positions first, then the estimated (past) ones
        assertEquals(listOf(false to "200", true to "0"), typhoon.positions.map(Detail.Position::past).zip(typhoon.positions.map { it.radius }))
        val summary = repository.summary().getOrThrow()
        assertEquals("台風5号テストが発生中です", summary.main.name)
        assertEquals(202605, summary.main.magnitude)
        assertEquals(detail.word, summary.current.word)
        // the main screen's typhoon module, as it asks for it
        val module = repository.getTyphoon().getOrThrow()
        assertEquals(Typhoon.Status.FORMED, module.status)
        assertEquals("台風5号テストが発生中です", module.message.text)
    }
}
