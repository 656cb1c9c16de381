package jp.co.weltalin.android.weather.feature.radar.impl.mode

import android.text.format.DateFormat

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel

import wind.WindData

internal suspend fun WindViewModel.modeMessage(
    windInfo: WindData?,
    model: WindModel,
): String {
    if (windInfo == null) {
        return ""
    }
    val time = windInfo.frameFor(model).time
    // A frame closer than threshold to the data timestamp gets no message. Only older frames show
    // their formatted time.
    if (windInfo.timestamp - time < WindViewModel.threshold) {
        return ""
    }
    return DateFormat.format(dateFormat, time).toString()
}
