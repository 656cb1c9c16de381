package jp.co.weltalin.android.weather.ui.kizashi

import jp.co.weltalin.android.weather.app.AppGraph
import jp.co.weltalin.android.weather.app.ReleaseApplication
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineItem
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineItem.TimeSeparator.TimePosition
import datetime.DateTimeUtils
import kotlinx.coroutines.runBlocking
import model.ObservationPoint
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The timeline's rows between reports: the time and day headings, and the panel of an hour without reports. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ReleaseApplication::class)
class KizashiTimelineRulesTest {
    private val minute = 60_000L
    private val day = 24 * 60 * minute

    private fun report(time: Long) = TimelineItem.Observation(ObservationPoint("r$time", "u", WeugcChoiceId.SUNNY, "", time, 0), null)

    @Test
    fun aHeadingGoesBeforeTheFirstReportPastTheOldestTimeCrossed() = runBlocking {
        val viewModel = AppGraph.get(KizashiViewModel::class.java)
        val now = viewModel.lastTime
        val startOfYear = now - 100 * day
        val inserter = TimeSeparatorInserter(now - 60 * minute, viewModel, now - 10 * 60 * minute, startOfYear, now - 30 * minute, now - 15 * minute, now - 5 * minute)
        fun ago(minutes: Long) = report(now - minutes * minute)

        // the first report: none within the hour, the hour heading past it (counted from when the timeline was read)
        assertEquals(null, inserter(null, ago(10)))
        assertEquals(TimelineItem.TimeSeparator(TimePosition.ONE_HOUR), inserter(null, ago(120)))
        // between reports, only the oldest time crossed
        assertEquals(TimelineItem.TimeSeparator(TimePosition.HALF_HOUR), inserter(ago(2), ago(40)))
        assertEquals(TimelineItem.TimeSeparator(TimePosition.FIVE_MINUTES), inserter(ago(2), ago(6)))
        assertEquals(null, inserter(ago(40), ago(50)))
        assertEquals(TimelineItem.TimeSeparator(TimePosition.ONE_HOUR), inserter(ago(50), ago(61)))
        // before today, a heading for each other day, which tells an earlier year
        val threeDaysAgo = DateTimeUtils.startOfDay(now - 3 * day) + 12 * 60 * minute
        assertEquals(TimelineItem.DateSeparator(DateTimeUtils.startOfDay(threeDaysAgo), false), inserter(report(now - day), report(threeDaysAgo)))
        assertEquals(null, inserter(report(threeDaysAgo), report(threeDaysAgo - minute)))
        val longAgo = now - 200 * day
        assertEquals(TimelineItem.DateSeparator(DateTimeUtils.startOfDay(longAgo), true), inserter(report(threeDaysAgo), report(longAgo)))
        assertEquals(null, inserter(ago(2), null))
    }

    @Test
    fun theEmptyHourPanelLeadsATimelineWithoutReportsOfTheLastHour() = runBlocking {
        val inserter = OneHourEmptyInserter()
        val hour = TimelineItem.TimeSeparator(TimePosition.ONE_HOUR)
        assertEquals(TimelineItem.Empty, inserter(null, null))
        assertEquals(TimelineItem.Empty, inserter(null, hour))
        assertEquals(TimelineItem.Empty, inserter(null, TimelineItem.DateSeparator(0, false)))
        assertEquals(null, inserter(null, TimelineItem.TimeSeparator(TimePosition.HALF_HOUR)))
        assertEquals(null, inserter(null, report(0)))
        assertEquals(null, inserter(report(0), hour))
    }
}
