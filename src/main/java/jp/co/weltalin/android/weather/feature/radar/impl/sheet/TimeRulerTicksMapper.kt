/*
 * Builds the tick set for the time ruler from one of three sources, taken in order. It uses the
 * snow-depth data's points when the data is non-null and not EMPTY, otherwise the ruler state's
 * items when that is non-null, otherwise a fixed default. Each tick gets weight 3 at the selected
 * index, 2 where the hour value is divisible by 3, and 1 otherwise.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import datetime.TimeFormatUtils
import jp.co.weltalin.android.weather.feature.radar.impl.sheet.view.TimeRulerTicks
import ruler.TimeRulerState
import snow.SnowDepthData

internal class TimeRulerTicksMapper(
    private val controller: SnowDepthSheetController,
) : suspend (TimeRulerState?, SnowDepthData?) -> TimeRulerTicks {
    override suspend fun invoke(ruler: TimeRulerState?, data: SnowDepthData?): TimeRulerTicks {
        val factory = controller.tickFactory
        // EMPTY data is treated like null and falls through to the ruler state.
        if (data != null && data != SnowDepthData.EMPTY) {
            val selectedIndex = data.selectedIndex
            var index = 0
            return TimeRulerTicks(
                selectedIndex = selectedIndex,
                items = data.points.map { point ->
                    factory.createTick(
                        if (index++ == selectedIndex) {
                            3
                        } else if (TimeFormatUtils.hourOf(point.time) % 3 == 0) {
                            2
                        } else {
                            1
                        },
                        factory.createLabel(selectedIndex, index - 1, point.time),
                    )
                },
            )
        }
        if (ruler != null) {
            val selectedIndex = ruler.selectedIndex
            return TimeRulerTicks(
                selectedIndex = selectedIndex,
                items = ruler.items.mapIndexed { index, item ->
                    factory.createTick(
                        if (index == selectedIndex) {
                            3
                        } else if (TimeFormatUtils.hourOf(item.time) % 3 == 0) {
                            2
                        } else {
                            1
                        },
                        factory.createLabel(selectedIndex, index, item.time),
                    )
                },
            )
        }
        // Without data, show a fixed 0..30 hour ruler with index 24 selected
        return TimeRulerTicks(
            selectedIndex = 24,
            items = (0 until 31).map { hour ->
                TimeRulerTicks.Tick(
                    if (hour == 24) 3 else if (hour % 3 == 0) 2 else 1,
                    if (hour == 24) {
                        // Labels follow the weights: hour 24 gets the selected label, hours
                        // divisible by 3 such as 6 get the hour label, and others such as 7 get
                        // none.
                        listOf(factory.selectedLabel)
                    } else if (hour % 3 == 0) {
                        listOf(factory.hourLabel)
                    } else {
                        emptyList()
                    },
                    hour == 24,
                )
            },
        )
    }
}
