/*
 * Decides whether to show the lightning appeal for the current area. It uses the time stored for
 * the area and the forecast's hourly entry for the current hour. It returns NONE for an empty area
 * id, while the interval has not passed, or when no hourly entry matches the hour.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import forecastdomain.Forecast
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.AppealType

internal class LightningAppealCondition(
    private val receiverRef: RadarAppealMediator
) {
    suspend operator fun invoke(
        map: Map<String, Long>,
        forecast: Forecast
    ): RadarAppealMediator.Candidate {
        val receiver = receiverRef
        val areaId = receiver.areaIdProvider()

        val result = if (areaId.isEmpty()) {
            RadarAppealMediator.Candidate.NONE
        } else {
            val now = System.currentTimeMillis()
            val oneHour = 3_600_000L
            // A missing area entry counts as 0, so an area that has never been launched passes
            // this check.
            if ((map[areaId] ?: 0L) + RadarAppealMediator.LIGHTNING_INTERVAL_MILLIS <= now) {
                // Start of the current hour
                val unixTimeForHour = oneHour * (now / oneHour)
                // The entry's time must equal the hour start exactly, e.g. now 7,300,000 floors to
                // 7,200,000; if nothing matches, the return exits the whole invoke with NONE.
                val point = forecast.hour.firstOrNull { it.time == unixTimeForHour }
                    ?: return RadarAppealMediator.Candidate.NONE

                // Weather codes that trigger the lightning appeal
                val shouldAppeal = run {
                    when (point.weatherCode) {
                        34, 54, 56, 64, 66, 84, 86 -> true
                        else -> false
                    }
                }
                // The appeal is built even when shouldAppeal is false; callers choose by the flag.
                RadarAppealMediator.Candidate(
                    shouldAppeal = shouldAppeal,
                    appeal = Appeal(
                        AppealType.LIGHTNING,
                        receiver.context.getString(R.string.appeal_radar_lightning_message)
                    )
                )
            } else {
                RadarAppealMediator.Candidate.NONE
            }
        }
        return result
    }
}
