/*
 * Pushes a forecast timeline, or its absence, into the graph views and date picker text. It shows
 * the indicator or the error view depending on null, and wires the picker click only for a
 * non-negative index.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import androidx.core.view.isGone
import androidx.core.view.isVisible
import forecast.ForecastTimeline

internal fun RainSheetController.applyForecastState(timeline: ForecastTimeline?) {
    val binding = this.binding ?: return
    with(binding) {
        graphIndicator.isVisible = timeline != null
        forecastError.isGone = timeline != null
        datePickerText.text = if (timeline != null) timeline.text else ""

        // Null maps to -1, so both a missing timeline and a negative index disable the click;
        // otherwise the listener gets the relative index, e.g. index 7 with startIndex 4 gives 3.
        val index = timeline?.index ?: -1
        if (timeline == null || index < 0) {
            datePickerText.setOnClickListener(null)
            datePickerText.isClickable = false
        } else {
            datePickerText.setOnClickListener(
                ForecastClickListener(
                    this,
                    index - timeline.startIndex
                )
            )
        }

        // タイムラインを設定して再描画
        timeGraph.timeline = timeline
        timeGraph.invalidate()

        graphBackground.timeline = timeline
        // The time graph is redrawn on every call, but the background skips the redraw for the
        // NONE timeline.
        if(timeline != ForecastTimeline.NONE) {
            graphBackground.invalidate()
        }
    }
}
