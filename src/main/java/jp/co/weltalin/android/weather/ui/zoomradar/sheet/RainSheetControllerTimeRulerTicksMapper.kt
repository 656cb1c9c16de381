/*
 * Builds the ticks for the rain sheet's time ruler from a precipitation forecast, or else from a
 * map rain layer set, or else as a fixed placeholder ruler. Both data paths take the start hour as
 * the current hour and map each entry by index and value through the controller's sheet view into
 * a tick, then pass the list to SheetView.toTimeRulerTicks. The placeholder needs no data and
 * always yields 39 ticks.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.sheet

import jp.co.weltalin.android.weather.ui.zoomradar.sheet.view.SheetView
import jp.co.weltalin.android.weather.ui.zoomradar.sheet.view.TimeRulerTicks

import model.MapRainLayerSet
import model.PrecipitationForecast

internal class RainSheetControllerTimeRulerTicksMapper(private val controller: RainSheetController) : (MapRainLayerSet?, PrecipitationForecast?) -> TimeRulerTicks {

    override fun invoke(layerSet: MapRainLayerSet?, forecast: PrecipitationForecast?): TimeRulerTicks {
        val currentHour: Int
        val ticks: TimeRulerTicks
        val sheetView = controller.sheetView

        // A forecast equal to EMPTY is treated like null, so the layer set is used instead.
        if (forecast != null && forecast != PrecipitationForecast.EMPTY) {
            // From the forecast
            currentHour = forecast.startHour
            val intensities = forecast.entries
            ticks = TimeRulerTicks(currentHour, SheetView.toTimeRulerTicks(currentHour, intensities.mapIndexed { index, entry ->
                sheetView.newTick(SheetView.tickTime(currentHour, index, entry.value), sheetView.tickLabel(currentHour, index, entry.value))
            }))
        } else if (layerSet != null) {
            // From the map rain layers
            currentHour = layerSet.startHour
            val intensities = layerSet.entries
            ticks = TimeRulerTicks(currentHour, SheetView.toTimeRulerTicks(currentHour, intensities.mapIndexed { index, entry ->
                sheetView.newTick(SheetView.tickTime(currentHour, index, entry.value), sheetView.tickLabel(currentHour, index, entry.value))
            }))
        } else {
            // No data: a fixed ruler with the current hour at index 12
            currentHour = 12

            // Traces: index 12 gives intensity 2 with today's label and is flagged current; index
            // 3 gives 1 with a date label; 4 gives 0 and no label; 24 and 26 give 2 with a date
            // label; 25 gives 1 and no label.
            ticks = TimeRulerTicks(currentHour, (0 until 39).map { index ->
                val intensity = when {
                    index == 12 -> {
                        2
                    }
                    index < 24 && index % 3 == 0 -> {
                        1
                    }
                    index < 24 -> {
                        0
                    }
                    index == 24 || index % 3 == 2 -> {
                        2
                    }
                    else -> {
                        1
                    }
                }
                val date = when {
                    index == 12 -> {
                        listOf(sheetView.todayLabel)
                    }
                    index <= 24 && index % 3 == 0 -> {
                        listOf(sheetView.dateLabel)
                    }
                    index < 24 -> {
                        emptyList()
                    }
                    index == 24 || index % 3 == 2 -> {
                        listOf(sheetView.dateLabel)
                    }
                    else -> {
                        emptyList()
                    }
                }
                // The third argument is true only at index 12, matching the current hour.
                TimeRulerTicks.TimeRulerTick(intensity, date, index == 12)
            })
        }
        return ticks
    }
}
