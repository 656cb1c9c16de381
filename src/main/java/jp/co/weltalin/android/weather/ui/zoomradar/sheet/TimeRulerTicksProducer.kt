/*
 * Builds the tick list for the wind sheet's time ruler from wind data, and uses a fixed
 * placeholder ruler when no data is loaded. The producer class forwards to the SheetView extension
 * through the controller's sheetView, so the result depends on that view's labels, date and hour
 * patterns, and createTick.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import android.text.format.DateFormat
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.view.SheetView
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.view.TimeRulerTicks
import model.WindData
import timeutil.hourOf

internal class TimeRulerTicksProducer(private val controller: WindSheetController) : (WindData?) -> TimeRulerTicks {

    override fun invoke(data: WindData?): TimeRulerTicks {
        val tr = controller.sheetView.toTimeRulerTicks(data)
        return tr
    }
}

internal fun SheetView.toTimeRulerTicks(data: WindData?): TimeRulerTicks {
    val nowLabel = nowLabel
    // With no data there are 75 ticks and now sits at index 2, so indices 2, 5, 8 and so on get
    // weight 2, with index 2 dashed and labelled now and the rest labelled with the weekday.
    if (data == null) {
        return TimeRulerTicks(
            nowIndex = 2,
            timeRulerTicks = (0 until 75).map {
                TimeRulerTicks.TimeRulerTick(
                    weight = if (it % 3 == 2) 2 else 1,
                    labels = when {
                        it == 2 -> listOf(nowLabel)
                        it % 3 == 2 -> listOf(weekdayLabel)
                        else -> emptyList()
                    },
                    isDashed = it == 2
                )
            }
        )
    }

    val nowIndex = data.nowIndex
    return TimeRulerTicks(
        nowIndex = nowIndex,
        timeRulerTicks = data.times.mapIndexed { index, time ->
            val weight = if (index == nowIndex || hourOf(time) % 3 == 0) 2 else 1
            // The ticks right next to the current time get no label
            val labels = when (index) {
                nowIndex - 1, nowIndex + 1 -> ""
                nowIndex -> nowLabel
                else -> {
                    val hour = hourOf(time)
                    when {
                        // Midnight shows the date pattern instead of the hour pattern, and when is
                        // checked in order, so it wins over the divisible-by-three case.
                        hour == 0 -> DateFormat.format(datePattern, time)
                        hour % 3 == 0 -> DateFormat.format(hourPattern, time)
                        else -> ""
                    }
                }
            }.split("\n")
            createTick(weight, labels)
        }
    )
}
