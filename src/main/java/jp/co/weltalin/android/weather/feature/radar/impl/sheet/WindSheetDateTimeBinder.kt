/*
 * Shows the selected time of the wind sheet as separate hour, minute, date and weekday labels plus
 * a present, future or past status, and builds matching accessibility descriptions for the seek
 * bar and its area. The input pairs epoch milliseconds with a minute offset whose sign picks the
 * status, and a null pair puts error strings in the time labels instead. Date formats come from
 * the shared WindSheetController, and nothing happens while it has no binding.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.text.format.DateFormat
import android.view.View
import datetime.DateTimeUtils

/**
 * 日付・時刻 (表示、シークバー/時間軸更新ボタン) の更新を担当。
 */
internal class WindSheetDateTimeBinder(
    private val controller: WindSheetController,
) {
    suspend operator fun invoke(dateTimeInfo: Pair<Long, Int>?) {
        val dtBinding = controller.binding ?: return
        val c = controller.activity
        val seekBar = dtBinding.timeSeek
        val seekbarArea = dtBinding.timeForTalkback
        val dowText = dtBinding.timeLabelDayOfWeek
        val dateText = dtBinding.timeLabelDate
        val minutesText = dtBinding.timeLabelMinute
        val hoursText = dtBinding.timeLabelHour

        // The error path returns before the status label and reload button, leaving both as they
        // were.
        if (dateTimeInfo == null) {
            hoursText.setText(jp.co.weltalin.android.weather.feature.radar.R.string.wr_radar_datetime_error)
            minutesText.setText(jp.co.weltalin.android.weather.feature.radar.R.string.wr_radar_datetime_error)
            dateText.setText(jp.co.weltalin.android.weather.feature.radar.R.string.wr_radar_datetime_error)
            dowText.setText(jp.co.weltalin.android.weather.feature.radar.R.string.wr_day_of_week_error)
            val desc = c.getString(jp.co.weltalin.android.weather.feature.radar.R.string.wr_description_date_time_error)
            seekbarArea.contentDescription = desc
            seekBar.contentDescription = c.getString(jp.co.weltalin.android.weather.feature.radar.R.string.wr_description_seekbar, desc)
            return
        }

        val (millis, offsetMinutes) = dateTimeInfo
        // A zero offset is present, positive is future and negative is past; an offset of -30
        // selects the past string.
        val statusRes = when {
            offsetMinutes == 0 -> jp.co.weltalin.android.weather.feature.radar.R.string.wr_datetime_status_present
            offsetMinutes > 0 -> jp.co.weltalin.android.weather.feature.radar.R.string.wr_datetime_status_future
            else -> jp.co.weltalin.android.weather.feature.radar.R.string.wr_datetime_status_past
        }
        val statusText = dtBinding.timeLabelState
        statusText.setText(statusRes)
        statusText.visibility = View.VISIBLE
        dateText.text = DateFormat.format(controller.mapDateFormat, millis)
        dowText.text = c.getString(
            jp.co.weltalin.android.weather.feature.radar.R.string.wr_day_of_week_format,
            DateTimeUtils.dayOfWeek(millis)
        )
        // Formatting as H:mm and splitting on the colon yields the hour without a leading zero and
        // two-digit minutes; for example, 9:05 gives "9" and "05".
        val hhmm = DateFormat.format("H:mm", millis).split(":")
        hoursText.text = hhmm[0]
        minutesText.text = hhmm[1]

        val contentDescription = DateFormat.format(controller.descriptionDateTimeFormat, millis)
        // statusText.text is read back after the setText above, so this must stay after the status
        // update; joinToString joins with ", ", giving "<date time>, <status>".
        val description = listOf<CharSequence?>(contentDescription, statusText.text).joinToString()
        seekbarArea.contentDescription = description
        seekBar.contentDescription = c.getString(
            jp.co.weltalin.android.weather.feature.radar.R.string.wr_description_seekbar,
            description
        )

        val isCurrent = offsetMinutes == 0
        // The reload button appears only when the offset is not zero.
        dtBinding.reloadButton.visibility = if (isCurrent) View.GONE else View.VISIBLE
    }
}
