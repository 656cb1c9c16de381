package jp.co.weltalin.android.weather.feature.radar.impl.sheet.view

import android.content.Context
import android.text.format.DateFormat
import jp.co.weltalin.android.weather.feature.radar.R

/**
 * Makes the ticks of a time ruler: the present tick is long and says "now", quarter hours are
 * labelled with their time, and whole hours are long.
 */
class TimeRulerTickFactory(context: Context) {

    /** The present tick's label. */
    val middayText: String = context.getString(R.string.wr_datetime_status_present)

    /** The label of a tick whose time is not known yet. */
    val labelText: String = context.getString(R.string.wr_radar_time_ruler_placeholder)

    /** The format of a labelled tick's time. */
    val labelFormat = "H:mm"

    fun createTick(level: Int, labels: List<String>) = TimeRulerTicks.TimeRulerTick(level, labels, false)

    /** The present tick says "now", each quarter hour its time (but beside the present one, as the other sheets do), the others nothing. */
    fun tickLabel(startTime: Int, index: Int, time: Long): List<String> = when {
        index == startTime -> listOf(middayText)
        index == startTime - 1 || index == startTime + 1 -> emptyList()
        minuteOf(time) % 15 == 0 -> listOf(DateFormat.format("H:mm", time).toString())
        else -> emptyList()
    }

    companion object {
        private fun minuteOf(time: Long) = ((time / 60_000L) % 60).toInt()

        /** The tick's length: 2 for the present tick and whole hours, 1 for quarter hours, else 0. */
        fun tickPosition(startTime: Int, index: Int, time: Long): Int = when {
            index == startTime || minuteOf(time) == 0 -> 2
            minuteOf(time) % 15 == 0 -> 1
            else -> 0
        }

        /** Marks the present tick, at [startTime], bold. */
        fun markHours(ticks: List<TimeRulerTicks.TimeRulerTick>, startTime: Int) =
            ticks.mapIndexed { index, tick -> if (index == startTime) tick.copy(bold = true) else tick }
    }
}
