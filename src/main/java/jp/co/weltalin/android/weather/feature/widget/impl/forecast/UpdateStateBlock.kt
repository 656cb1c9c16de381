/*
 * Applies the chosen area and a fetch result to a widget's state through a ForecastStateEditor,
 * storing the days on success and clearing them on failure.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import unnamed.Area
import entity.ForecastEntity
import forecast.ForecastData

internal class UpdateStateBlock(
    private val area: Area,
    private val state: ForecastState,
    private val forecastResult: Result<ForecastData>,
) {

    suspend operator fun invoke(editor: ForecastStateEditor) {
        // The area fields are written only when the area is non-empty and its name differs from
        // the stored one. The areaId is never written here.
        if (area.isNotEmpty && state.areaName() != area.name) {
            editor.preferences[jisCodeKey] = area.jisCode
            editor.preferences[areaNameKey] = area.name
        }

        if (forecastResult.isSuccess) {
            val forecastData = forecastResult.getOrThrow()
            val entities = forecastData.days.map { day ->
                ForecastEntity(
                    time = day.time,
                    code = day.code,
                    icon = day.icon,
                    high = day.high.toString(),
                    low = day.low.toString(),
                    precipitation = day.precipitation.toString(),
                )
            }
            editor.setForecastEntities(entities)
            // The reference time comes from the first day only. With no days, the entities become
            // empty but the old reference time stays, unlike the failure branch, which resets it
            // to 0.
            forecastData.days.firstOrNull()?.let {
                editor.preferences[forecastReferenceTimeKey] = it.referenceTime
            }
        } else {
            editor.setForecastEntities(emptyList())
            editor.preferences[forecastReferenceTimeKey] = 0L
        }
    }
}
