/*
 * Renders a timestamp and its position relative to the present into the sheet's time labels, or
 * error strings in every label when no pair is given. The non-null path sets the status label,
 * date, weekday, hour and minute, a combined spoken description and the reload button's
 * visibility.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.text.format.DateFormat
import androidx.core.view.isVisible
import datetime.DateTimeUtils
import jp.co.weltalin.android.weather.feature.radar.R

/**
 * 日時表示の更新
 */
internal fun RainSheetController.applyDateTimeState(pair: Pair<Long, Int>?) {
    val binding = this.binding ?: return
    val context = this.activity

    val liveStatusGroup = binding.timeLabelGroup
    val dayOfWeekView = binding.timeLabelDayOfWeek
    val dateView = binding.timeLabelDate
    val timeMinuteView = binding.timeLabelMinute
    val timeHourView = binding.timeLabelHour

    if (pair == null) {
        // エラー表示
        timeHourView.setText(R.string.wr_radar_datetime_error)
        timeMinuteView.setText(R.string.wr_radar_datetime_error)
        dateView.setText(R.string.wr_radar_datetime_error)
        dayOfWeekView.setText(R.string.wr_day_of_week_error)

        // The error path leaves the state label and reload button untouched, so they keep whatever
        // an earlier call set.
        liveStatusGroup.contentDescription =
            context.getString(R.string.wr_description_date_time_error)
    } else {

        val (timestamp, conditionPosition) = pair

        // The sign of the second value picks the status: 0 is present, positive is future,
        // negative is past, so 3 yields the future string.
        val statusStringId = when {
            conditionPosition == 0 -> R.string.wr_datetime_status_present
            conditionPosition > 0 -> R.string.wr_datetime_status_future
            else -> R.string.wr_datetime_status_past
        }

        binding.timeLabelState.apply {
            setText(statusStringId)
            isVisible = true
        }

        dateView.text = DateFormat.format(mapDateFormat, timestamp)
        dayOfWeekView.text =
            context.getString(R.string.wr_day_of_week_format, DateTimeUtils.dayOfWeek(timestamp))

        // Splitting H:mm on the colon yields exactly two parts, e.g. 9:05 gives 9 and 05, since H
        // has no leading zero while mm does.
        val time = DateFormat.format("H:mm", timestamp)
        val split = time.split(":")

        timeHourView.text = split[0]
        timeMinuteView.text = split[1]

        // The status text read here is the one set a few lines above, so the description always
        // matches the visible status.
        liveStatusGroup.contentDescription = listOf(
            DateFormat.format(dateTimeDescriptionFormat, timestamp),
            binding.timeLabelState.text
        ).joinToString(separator = ", ")

        // The reload button is shown only for a non-zero position, i.e. when the time is not the
        // present.
        binding.reloadButton.isVisible = conditionPosition != 0
    }
}
