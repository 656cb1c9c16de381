package jp.co.weltalin.android.weather.feature.widget.impl.live

import amedas.AmedasSnapshot
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetJson
import kotlinx.serialization.encodeToString
import unnamed.Area
import weather.AmedasObservation
import weather.ForecastData

internal class UpdateStateAction(
    private val area: Area,
    private val state: LiveStatePreferences,
    private val forecastResult: Result<ForecastData>,
    private val amedasResult: Result<AmedasObservation>,
) : suspend (LiveStateEditor) -> Unit {
    override suspend fun invoke(editor: LiveStateEditor) {
        // The area fields are rewritten only for a valid area whose name differs from the stored
        // one. An invalid area keeps the previous values.
        if (area.isValid() && state.areaName != area.areaName) {
            editor[jisCode] = area.jisCode
            editor[areaName] = area.areaName
        }

        if (forecastResult.isSuccess) {
            // Uses the first entry whose validFrom is not before its referenceTime. If there is
            // none, the stored weather fields stay unchanged.
            val entry = forecastResult.getOrThrow().entries.firstOrNull { it.validFrom >= it.referenceTime }
            if (entry != null) {
                editor[weatherCode] = entry.weatherCode
                editor[weatherTelop] = entry.weatherTelop
                editor[weatherReferenceTime] = entry.referenceTime
            }
        } else {
            // A failed forecast resets the fields to 0, "" and 0L rather than keeping stale
            // values.
            editor[weatherCode] = 0
            editor[weatherTelop] = ""
            editor[weatherReferenceTime] = 0L
        }

        if (amedasResult.isSuccess) {
            val o = amedasResult.getOrThrow()
            val snapshot =
                AmedasSnapshot(
                    observationTime = o.time,
                    temperature = o.temperature,
                    humidity = o.humidity,
                    airPressure = o.pressure,
                    precipitation = o.precipitation,
                    snowFall = o.snowDepth,
                    windDirectionDegree = o.windDirection,
                    windSpeed = o.windSpeed,
                )
            editor[amedasEntity] =
                WidgetJson.json.encodeToString(snapshot)
        } else {
            // A failed observation still overwrites any earlier snapshot with the encoded empty
            // one.
            editor[amedasEntity] =
                WidgetJson.json.encodeToString(AmedasSnapshot.empty)
        }
    }
}
