/*
 * Writes one refresh of the live widget's stored state through a LiveStateEditor, using the given
 * area, forecast result and observation result. Each of the three sources is handled on its own,
 * so a failed forecast does not block the observation update, and the reverse is also true. When a
 * source fails, its fields are reset to fixed empty values rather than left stale.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.live

import amedas.AmedasSnapshot
import forecastdomain.Forecast
import repository.AmedasData
import unnamed.Area

internal class UpdateStateAction(
    private val area: Area,
    private val state: LiveStatePreferences,
    private val forecastResult: Result<Forecast>,
    private val amedasResult: Result<AmedasData>,
) : suspend (LiveStateEditor) -> Unit {
    override suspend fun invoke(editor: LiveStateEditor) {
        // Area keys are written only when the area is not empty and its name differs from the
        // stored one, so an unchanged area writes nothing.
        if (area.isNotEmpty && state.areaName != area.name) {
            editor[jisCode] = area.jisCode
            editor[areaName] = area.name
        }

        if (forecastResult.isSuccess) {
            // Uses the hour that is not over yet. If there is none, the stored weather fields stay
            // unchanged.
            val now = System.currentTimeMillis()
            // An hour counts until one hour past its start. An entry at 10:00 is used until just
            // before 11:00. The first match in list order wins.
            val entry = forecastResult.getOrThrow().hour.firstOrNull { it.time + 60 * 60 * 1000L > now }
            if (entry != null) {
                editor[weatherCode] = entry.weatherCode
                editor[weatherTelop] = entry.weatherLabel
                editor[weatherReferenceTime] = entry.time
            }
        } else {
            // On a failed forecast the weather fields are reset to 0, "" and 0L. The missing-hour
            // case above does not reset them.
            editor[weatherCode] = 0
            editor[weatherTelop] = ""
            editor[weatherReferenceTime] = 0L
        }

        if (amedasResult.isSuccess) {
            val observation = amedasResult.getOrThrow()
            // snowFall is always null here. The other fields are copied one to one, with pressure
            // going to airPressure and windDirection going to windDirectionDegree.
            val snapshot =
                AmedasSnapshot(
                    observationTime = observation.time,
                    temperature = observation.temperature,
                    humidity = observation.humidity,
                    airPressure = observation.pressure,
                    precipitation = observation.precipitation,
                    snowFall = null,
                    windDirectionDegree = observation.windDirection,
                    windSpeed = observation.windSpeed,
                    sunshine = observation.sunshine,
                )
            editor[amedasEntity] =
                snapshot.toJson()
        } else {
            // A failed observation stores the JSON of the empty snapshot instead of keeping the
            // previous one.
            editor[amedasEntity] =
                AmedasSnapshot.empty.toJson()
        }
    }
}
