/*
 * Decides whether to show the rain appeal for the current area. It returns NONE for an empty area
 * id or while the rain interval since the stored time has not elapsed. Otherwise it wraps the
 * status's rain flag and message in a Candidate.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import domain.RainFallStatus
import jp.co.weltalin.android.weather.ui.detail.AppealType

internal class RainAppealCondition(
    private val receiverRef: RadarAppealMediator
) {
    suspend operator fun invoke(
        map: Map<String, Long>,
        point: RainFallStatus
    ): RadarAppealMediator.Candidate {
        val receiver = receiverRef
        val areaId: String = receiver.areaIdProvider()

        val result = if (areaId.isEmpty()) {
            RadarAppealMediator.Candidate.NONE
        } else {
            val now = System.currentTimeMillis()

            // Equality counts as elapsed: with stored 1,000 and an interval of 500, now 1,500
            // reaches the Candidate branch; a missing entry counts as 0.
            if ((map[areaId] ?: 0L) + RadarAppealMediator.RAIN_INTERVAL_MILLIS > now) {
                RadarAppealMediator.Candidate.NONE
            } else {
                RadarAppealMediator.Candidate(
                    shouldAppeal = point.rain,
                    appeal = Appeal(AppealType.RAIN, point.message)
                )
            }
        }
        return result
    }
}
