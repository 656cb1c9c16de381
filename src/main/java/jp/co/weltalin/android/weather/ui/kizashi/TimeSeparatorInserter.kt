/*
 * Chooses the separator, if any, that goes before an observation, by comparing its post time with
 * the previous observation's. Posts from today get a time separator when a cut-off lies between
 * the two times. Older posts get a date separator when the day changes.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import datetime.DateTimeUtils
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineItem

internal class TimeSeparatorInserter(
    private val oneHourAgo: Long,
    private val viewModel: KizashiViewModel,
    private val startOfDay: Long,
    private val startOfYear: Long,
    private val halfHourAgo: Long,
    private val quarterHourAgo: Long,
    private val fiveMinutesAgo: Long
) : suspend (TimelineItem.Observation?, TimelineItem.Observation?) -> TimelineItem? {
    override suspend fun invoke(before: TimelineItem.Observation?, after: TimelineItem.Observation?): TimelineItem? {
        if (after == null) return null
        val point = after.point
        // A first item posted within the last hour needs no separator.
        return if (before == null && point.postedAt > oneHourAgo) {
            null
        } else {
            // With no previous item, the view model's lastTime is used as the previous time.
            val previousTime = before?.point?.postedAt ?: viewModel.lastTime
            val time = point.postedAt

            when {
                // Older items are grouped by day instead of by elapsed time
                time <= startOfDay -> {
                    val previousDay = DateTimeUtils.startOfDay(previousTime)
                    val day = DateTimeUtils.startOfDay(time)
                    // The date separator's flag is true when the post is earlier than the start of
                    // the year.
                    if (previousDay != day) TimelineItem.DateSeparator(day, time < startOfYear) else null
                }
                // The oldest cut-off is tested first. For example, with the previous post 10
                // minutes ago and this one 70 minutes ago, every cut-off is crossed, but only
                // ONE_HOUR is returned.
                time <= oneHourAgo && oneHourAgo < previousTime -> {
                    TimelineItem.TimeSeparator(TimelineItem.TimeSeparator.TimePosition.ONE_HOUR)
                }
                time <= halfHourAgo && halfHourAgo < previousTime -> {
                    TimelineItem.TimeSeparator(TimelineItem.TimeSeparator.TimePosition.HALF_HOUR)
                }
                time <= quarterHourAgo && quarterHourAgo < previousTime -> {
                    TimelineItem.TimeSeparator(TimelineItem.TimeSeparator.TimePosition.QUARTER_HOUR)
                }
                time <= fiveMinutesAgo && fiveMinutesAgo < previousTime -> {
                    TimelineItem.TimeSeparator(TimelineItem.TimeSeparator.TimePosition.FIVE_MINUTES)
                }
                else -> null
            }
        }
    }
}
