package jp.co.weltalin.android.weather.data

import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.domain.entity.KizashiRequestRange
import jp.co.weltalin.android.weather.repository.datasource.KizashiDataSourceImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class KizashiDataSourceTest {
    private val server = StandIn.server

    @Test
    fun anAreasTimelineIsReadNewestFirstWithItsCounts() {
        val reports = KizashiDataSourceImpl().fetchFirstReports("130010", emptyList(), KizashiRequestRange.ONE_WEEK, 20).blockingGet()
        assertEquals(listOf("r-130010-3", "r-130010-2", "r-130010-1"), reports.result.map { it.id })
        assertEquals(listOf(1, 2, 3), reports.result.map { it.value.id })
        assertEquals(null, reports.result.last().comment)
        assertEquals(1, reports.reportsCount.rainy)
        assertEquals("c-weather-app.example", server.requests.last { !it.path.contains("holidays") }.host)
    }

    @Test
    fun aPostedReportLeadsItsAreasTimeline() {
        val dataSource = KizashiDataSourceImpl()
        val posted = dataSource.postKizashi("token-1", "csrf-1", null, null, "270000", 4, "Snow at last", arrayListOf("#snow")).blockingGet()
        val reports = dataSource.fetchFirstReports("270000", emptyList(), KizashiRequestRange.ONE_HOUR, 20).blockingGet()
        assertEquals(listOf(posted.result.id, "r-270000-3"), reports.result.map { it.id })
        assertEquals("Snow at last", reports.result.first().comment)
        assertEquals(1, reports.reportsCount.snowy)
    }
}
