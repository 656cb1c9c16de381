/*
 * Builds a RainRisk for a JIS code from a rain risk response. It throws IllegalArgumentException
 * when the result set, a parseable reference time or a usable Dosha or Flood risk is missing. Only
 * risks that share the first parseable reference time and have all the needed fields are kept. The
 * highest of these sets the overall level and the texts.
 */
package jp.co.weltalin.android.weather.domain.converter

import jp.co.weltalin.android.weather.domain.model.RainRisk
import jp.co.weltalin.android.weather.infrastructure.moshi.model.GetRainRiskResponse
import jp.co.weltalin.android.weather.util.DateTimeParser

object GetRainRiskResponseConverter {
    fun toRiskLevel(risk: GetRainRiskResponse.Risk): Int? {
        // Integer division by ten, so "35" gives level 3; a null or non-numeric code gives null.
        return risk.code?.toIntOrNull()?.div(10)
    }

    fun toHeavyRainRisk(jisCode: String, response: GetRainRiskResponse): RainRisk {
        val result = response.resultSet?.result ?: throw IllegalArgumentException()
        // The first result whose refTime parses sets the reference time, and results with any
        // other time are dropped below.
        val refTime = result.mapNotNull {
            DateTimeParser.parse(it.refTime)
        }.firstOrNull() ?: throw IllegalArgumentException()

        val filtered = result.asSequence()
            .filter { refTime == DateTimeParser.parse(it.refTime) }
            .map { it.risk }.flatten()
            .filter {
                // Requiring a non-null level here means the later "?: 0" fallbacks never apply to
                // filtered risks.
                !it.type.isNullOrEmpty() && toRiskLevel(it) != null && it.text != null && it.description?.nextActionText != null
            }

        val mostRisk = filtered
            .filter { it.type == "Dosha" || it.type == "Flood" }
            .maxByOrNull {
                toRiskLevel(it) ?: 0
            } ?: throw IllegalArgumentException()

        val riskLevel = toRiskLevel(mostRisk) ?: 0
        // Only the first Dosha risk is reported, not the highest one; 0 if there is none.
        val doshaRiskLevel = filtered.filter {
            it.type == "Dosha"
        }.map {
            toRiskLevel(it) ?: 0
        }.firstOrNull() ?: 0
        val floodRiskLevel = filtered.filter {
            it.type == "Flood"
        }.map {
            toRiskLevel(it) ?: 0
        }.firstOrNull() ?: 0

        return RainRisk(
            linkUrl = "https://weather.example/weather/levelmap/?jis=%s".format(jisCode),
            level = riskLevel,
            doshaLevel = doshaRiskLevel,
            floodLevel = floodRiskLevel,
            refTime = refTime,
            nextActionText = mostRisk.description?.nextActionText.orEmpty(),
            localWeatherText = mostRisk.text.orEmpty()
        )
    }
}
