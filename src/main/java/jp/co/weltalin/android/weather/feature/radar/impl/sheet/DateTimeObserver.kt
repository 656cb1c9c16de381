/*
 * Fills the sheet's time labels from a pair of a timestamp and an Int whose sign picks the
 * present, future or past status text. It builds the talkback description from descriptionPattern
 * followed by that status. A null value writes error strings into the time labels and the talkback
 * description.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.text.format.DateFormat
import android.view.View
import datetime.DateTimeUtils as TimeFormatUtils
import jp.co.weltalin.android.weather.feature.radar.R

internal class DateTimeObserver(
    private val controller: SnowDepthSheetController,
) : suspend (Pair<Long, Int>?) -> Unit {
    override suspend fun invoke(value: Pair<Long, Int>?) {
        val b = controller.binding ?: return
        val context = controller.activity
        val timeForTalkback = b.timeForTalkback
        val dayOfWeek = b.timeLabelDayOfWeek
        val date = b.timeLabelDate
        val minute = b.timeLabelMinute
        val hour = b.timeLabelHour
        if (value != null) {
            val time = value.first
            val relative = value.second
            // 0 gives present, any positive value gives future and any negative value gives past,
            // so -2 gives past.
            val stateText = when (relative) {
                0 -> R.string.wr_datetime_status_present
                in 1..Int.MAX_VALUE -> R.string.wr_datetime_status_future
                else -> R.string.wr_datetime_status_past
            }.let(context::getString)
            b.timeLabelState.run {
                setText(stateText)
                visibility = View.VISIBLE
            }
            date.text = DateFormat.format(controller.datePattern, time)
            dayOfWeek.text = context.getString(R.string.wr_day_of_week_format, TimeFormatUtils.dayOfWeek(time))
            // H:mm is 24-hour with no leading zero on the hour, so 9:05 splits into "9" and "05"
            // and 21:30 into "21" and "30".
            DateFormat.format("H:mm", time)
                .split(":")
                .let { (h, m) ->
                    hour.text = h
                    minute.text = m
                }
            timeForTalkback.contentDescription = arrayOf(
                DateFormat.format(controller.descriptionPattern, time),
                stateText,
            ).joinToString()
            b.reloadButton.visibility = if (relative == 0) View.GONE else View.VISIBLE
        } else {
            // This branch leaves timeLabelState and reloadButton as the last non-null value set
            // them.
            hour.setText(R.string.wr_radar_datetime_error)
            minute.setText(R.string.wr_radar_datetime_error)
            date.setText(R.string.wr_radar_datetime_error)
            dayOfWeek.setText(R.string.wr_day_of_week_error)
            timeForTalkback.contentDescription = context.getString(R.string.wr_description_date_time_error)
        }
    }
}
