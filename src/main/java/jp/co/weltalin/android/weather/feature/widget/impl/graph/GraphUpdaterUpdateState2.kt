package jp.co.weltalin.android.weather.feature.widget.impl.graph

import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetJson
import kotlinx.serialization.encodeToString
import unnamed.Area
import q8.AmedasHourlyResult
import q8.ForecastData
import z9.GraphEntry
import z9.GraphPoint

internal fun GraphPreferencesEditor.applyGraphState(
    area: Area,
    state: GraphState,
    amedasHourlyResult: Result<AmedasHourlyResult>,
    forecastResult: Result<ForecastData>,
    basisTimeMillis: Long
) {
    if (area.isValid && state.areaId() != area.areaId) {
        preferences[graphJisCodeKey] = area.areaName
        preferences[graphAreaIdKey] = area.areaId
    }
    // A failed fetch is treated like an empty list, so every slot below is still written, only
    // without a value.
    val amedas = amedasHourlyResult.getOrNull()
    val forecast = forecastResult.getOrNull()

    // Observed temperatures for the 24 hourly slots before the basis time
    val amedasEntries =
        (amedas?.amedasEntries ?: emptyList()).dropWhile { it.amedasTimeMillis >= basisTimeMillis }.take(24)
            .associateBy { it.amedasTimeMillis }
    // Lookups need exact timestamps: index -24 is basis minus 86,400,000 ms, and a reading off the
    // hour leaves its slot blank.
    val pastEntries = (-24 until 0).map { index ->
        val timeMillis = 3600000L * index + basisTimeMillis
        val temperature = amedasEntries[timeMillis]
        if (temperature != null) {
            GraphPoint(
                temperature.amedasTimeMillis,
                temperature.temperature
            )
        } else {
            GraphPoint(timeMillis)
        }
    }

    // Forecast temperatures for the 25 hourly slots from the basis time on
    val temperatureEntries =
        (forecast?.amedasWeatherForecastEntries ?: emptyList()).dropWhile { it.timeMillis < basisTimeMillis }.take(25)
            .associateBy { it.timeMillis }
    // Forecast lists must be oldest first here, while observations above must be newest first,
    // because dropWhile only skips the leading run.
    val preferenceEntries = (0..24).map { index ->
        val timeMillis = 3600000L * index + basisTimeMillis
        val temperature = temperatureEntries[timeMillis]
        if (temperature != null) {
            GraphPoint(
                temperature.timeMillis,
                (temperature.temperature as? ForecastData.Temperature.Value)?.value
            )
        } else {
            GraphPoint(timeMillis)
        }
    }
    // Future points come before past ones, so the stored list is not in time order.
    preferences[graphTemperatureEntriesJsonKey] = WidgetJson.encodeToString(preferenceEntries + pastEntries)

    // Weather for the 9 three-hourly slots from the basis time on
    val weatherEntries =
        (forecast?.weatherEntries ?: emptyList()).dropWhile { it.timeMillis < basisTimeMillis }.take(9)
            .associateBy { it.timeMillis }
    val weatherPreferenceEntries = (0 until 9).map { index ->
        val timeMillis = 10800000L * index + basisTimeMillis
        val weather = weatherEntries[timeMillis]
        if (weather != null) {
            GraphEntry(
                weather.forecastHour,
                weather.timeMillis,
                weather.weatherCode,
                weather.precipitation.toString()
            )
        } else {
            GraphEntry(timeMillis)
        }
    }
    preferences[graphWeatherEntriesJsonKey] = WidgetJson.encodeToString(weatherPreferenceEntries)
}
