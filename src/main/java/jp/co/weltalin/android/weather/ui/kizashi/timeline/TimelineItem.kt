package jp.co.weltalin.android.weather.ui.kizashi.timeline

import model.ObservationPoint

/** One row of the timeline. */
sealed class TimelineItem {
    /** A user's report; [url] is its image, shown in place of the weather icon. */
    data class Observation(val point: ObservationPoint, val url: String?) : TimelineItem()

    /** Shown first when nobody reported in the last hour. */
    data object Empty : TimelineItem()

    /** A heading before the first report older than [position] (counted back from when the timeline was read). */
    data class TimeSeparator(val position: TimePosition) : TimelineItem() {
        enum class TimePosition(val minutes: Int) { FIVE_MINUTES(5), QUARTER_HOUR(15), HALF_HOUR(30), ONE_HOUR(60) }
    }

    /** A heading before the first report of an earlier [day] (its start, epoch ms); [isPastYear] for a day of an earlier year. */
    data class DateSeparator(val day: Long, val isPastYear: Boolean) : TimelineItem()
}
