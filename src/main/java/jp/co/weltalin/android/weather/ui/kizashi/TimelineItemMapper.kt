/*
 * Wraps an observation point in a timeline item, with text found in the theme catalog by the
 * point's first tag, or null when there is no catalog or no match.
 */
package jp.co.weltalin.android.weather.ui.kizashi

import theme.ThemeCatalog
import model.ObservationPoint
import jp.co.weltalin.android.weather.ui.kizashi.timeline.TimelineItem

internal class TimelineItemMapper(private val theme: ThemeCatalog?) : suspend (ObservationPoint) -> TimelineItem.Observation {
    override suspend fun invoke(point: ObservationPoint): TimelineItem.Observation {
        val text = theme?.find(point.tags.firstOrNull().orEmpty())?.text
        return TimelineItem.Observation(point, text)
    }
}
