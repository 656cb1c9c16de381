package jp.co.weltalin.android.weather.ui.kizashi

import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineItem

// Puts an empty item at the head of the list unless it starts with something other than
// the one-hour separator or a date separator.
internal class OneHourEmptyInserter : suspend (TimelineItem?, TimelineItem?) -> TimelineItem? {
    override suspend fun invoke(before: TimelineItem?, after: TimelineItem?): TimelineItem? {
        // Only the head position, with no item before it, can get the Empty item. An empty list,
        // where after is also null, gets one too.
        return if (before == null) {
            when {
                after == null -> TimelineItem.Empty
                // Other time separators, such as HALF_HOUR, suppress it.
                after is TimelineItem.TimeSeparator && after.position == TimelineItem.TimeSeparator.TimePosition.ONE_HOUR -> TimelineItem.Empty
                after is TimelineItem.DateSeparator -> TimelineItem.Empty
                else -> null
            }
        } else null
    }
}
