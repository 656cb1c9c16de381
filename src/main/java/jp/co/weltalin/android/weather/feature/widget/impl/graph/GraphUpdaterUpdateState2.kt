/*
 * Builds a widget's temperature graph and weather strip from observed and forecast data and writes
 * them into the preferences being edited. Observed hourly temperatures fill 24 slots before the
 * basis time, forecast hourly temperatures fill 25 slots from it on, and three-hourly weather
 * fills 9 slots. Each slot is matched by exact time and stays a bare time point when nothing
 * matches.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.graph

import forecastdomain.Forecast
import unnamed.Area
import q8.AmedasHourlyResult
import z9.GraphEntry
import z9.GraphPoint

internal fun GraphPreferencesEditor.applyGraphState(
    area: Area,
    state: GraphState,
    amedasHourlyResult: Result<AmedasHourlyResult>,
    forecastResult: Result<Forecast>,
    basisTimeMillis: Long
) {
    // The current location's widget keeps its id ("current") and takes the name and code of where it is now.
    if (area.isNotEmpty && state.areaId != area.id) {
        preferences[areaNameKey] = area.name
        preferences[jisCodeKey] = area.jisCode
    }
    // A failed result becomes null, so its slots are all written empty rather than skipped.
    val amedas = amedasHourlyResult.getOrNull()
    val forecast = forecastResult.getOrNull()

    // Observed temperatures for the 24 hourly slots before the basis time
    val amedasEntries =
        (amedas?.amedasEntries ?: emptyList()).dropWhile { it.amedasTimeMillis >= basisTimeMillis }.take(24)
            .associateBy { it.amedasTimeMillis }
    val pastEntries = (-24 until 0).map { index ->
        val timeMillis = 3600000L * index + basisTimeMillis
        // Only entries exactly on the hour match; index -1 looks up basis minus 3,600,000 ms.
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
        (forecast?.hour ?: emptyList()).dropWhile { it.time < basisTimeMillis }.take(25)
            .associateBy { it.time }
    // Index 24 is basis plus 86,400,000 ms, so this range gives 25 points including the basis time
    // itself.
    val preferenceEntries = (0..24).map { index ->
        val timeMillis = 3600000L * index + basisTimeMillis
        val temperature = temperatureEntries[timeMillis]
        if (temperature != null) {
            GraphPoint(
                temperature.time,
                temperature.temp.toFloat()
            )
        } else {
            GraphPoint(timeMillis)
        }
    }
    // Forecast points come before past points, so the stored list is not in time order.
    preferences[temperatureEntitiesKey] = GraphPoint.toJson(preferenceEntries + pastEntries)

    // Weather for the 9 three-hourly slots from the basis time on
    val weatherEntries =
        (forecast?.hour3 ?: emptyList()).dropWhile { it.time < basisTimeMillis }.take(9)
            .associateBy { it.time }
    val weatherPreferenceEntries = (0 until 9).map { index ->
        val timeMillis = 10800000L * index + basisTimeMillis
        val weather = weatherEntries[timeMillis]
        if (weather != null) {
            GraphEntry(
                weather.weatherLabel,
                weather.time,
                weather.weatherCode,
                weather.precip
            )
        } else {
            GraphEntry(timeMillis)
        }
    }
    preferences[weatherEntitiesKey] = GraphEntry.toJson(weatherPreferenceEntries)
}
