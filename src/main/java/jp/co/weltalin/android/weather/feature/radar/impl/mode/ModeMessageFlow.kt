/*
 * Builds a label from the model's base time. The label is empty when there is no tile source, or
 * when the source's base time is ahead of the model's by less than the threshold.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import android.text.format.DateFormat

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel

import windmap.WindTileSource

internal suspend fun WindViewModel.modeMessage(
    windInfo: WindTileSource?,
    model: WindModel,
): String {
    if (windInfo == null) {
        return ""
    }
    val time = windInfo.modelProperties(model).baseTime
    // A negative gap, where the model is newer than the source, also falls below the threshold and
    // gives an empty string.
    if (windInfo.baseTime - time < WindViewModel.threshold) {
        return ""
    }
    return DateFormat.format(dateFormat, time).toString()
}
