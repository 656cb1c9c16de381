/*
 * Pushes each snow-depth data value into the forecast text and both graph views. Non-null data
 * shows its text and the graph indicator; null shows the forecast error instead.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.sheet

import android.view.View
import snow.SnowDepthData

internal class SnowDepthDataObserver(
    private val controller: SnowDepthSheetController,
) : suspend (SnowDepthData?) -> Unit {
    override suspend fun invoke(value: SnowDepthData?) {
        val b = controller.binding ?: return
        val graphIndicator = b.graphIndicator
        val forecastError = b.forecastError
        val forecastText = b.forecastText
        if (value != null) {
            forecastText.text = value.text
            forecastError.visibility = View.GONE
            graphIndicator.visibility = View.VISIBLE
        } else {
            forecastText.text = ""
            forecastError.visibility = View.VISIBLE
            graphIndicator.visibility = View.GONE
        }
        b.snowDepthGraph.data = value
        b.snowDepthGraph.invalidate()
        b.graphBackground.data = value
        // The graph is redrawn for every value, null included, while the background is redrawn for
        // every value except EMPTY.
        if (value != SnowDepthData.EMPTY) {
            b.graphBackground.invalidate()
        }
    }
}
