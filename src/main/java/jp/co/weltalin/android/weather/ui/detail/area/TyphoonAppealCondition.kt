/*
 * Offers a typhoon appeal only when its magnitude exceeds the last appealed level; the Candidate
 * then always wants to appeal, using the typhoon's name.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import domain.Summary
import jp.co.weltalin.android.weather.ui.detail.AppealType

internal class TyphoonAppealCondition(
    private val receiverRef: RadarAppealMediator
) {
    suspend operator fun invoke(
        lastAppealedLevel: Int,
        formed: Summary.Main
    ): RadarAppealMediator.Candidate {
        val receiver = receiverRef
        val level = formed.magnitude
        val result = if (level <= lastAppealedLevel) {
            RadarAppealMediator.Candidate.NONE
        } else {
            // Equal levels give NONE, so a level of 3 after 3 is not appealed again; the level
            // stored here is what onTyphoonAppealed persists.
            receiver.typhoonId = level
            RadarAppealMediator.Candidate(
                true,
                Appeal(AppealType.TYPHOON, formed.name)
            )
        }
        return result
    }
}
