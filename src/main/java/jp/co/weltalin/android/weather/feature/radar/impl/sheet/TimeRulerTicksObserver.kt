/*
 * Pushes each non-null tick set to both the time ruler and the time seek view, so the two share
 * the same ticks; null leaves their previous ticks in place.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTicks

internal class TimeRulerTicksObserver(
    private val controller: SnowDepthSheetController,
) : suspend (TimeRulerTicks?) -> Unit {
    override suspend fun invoke(value: TimeRulerTicks?) {
        val b = controller.binding ?: return
        if (value != null) {
            b.timeRuler.setTicks(value)
            b.timeSeek.setTicks(value)
        }
    }
}
