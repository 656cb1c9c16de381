package jp.co.weltalin.android.weather.ui.kizashi.timeline

import model.ObservationPoint

/** One row of the timeline. */
sealed class TimelineItem {
    /** A user's report; [url] is its image, shown in place of the weather icon. */
    data class Report(val point: ObservationPoint, val url: String?) : TimelineItem()

    /** Shown first when nobody reported in the last hour. */
    data object Panel : TimelineItem()

    /** A heading between reports of different days, e.g. "12月16日(水)". */
    data class Separator(val text: CharSequence) : TimelineItem()
}
