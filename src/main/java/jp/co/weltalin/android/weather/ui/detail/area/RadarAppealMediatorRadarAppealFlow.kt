/*
 * Picks one appeal by fixed priority: second, then first, then third, or Appeal.NONE when none
 * wants to appeal.
 */
package jp.co.weltalin.android.weather.ui.detail.area

internal fun radarAppeal(
    first: RadarAppealMediator.Candidate,
    second: RadarAppealMediator.Candidate,
    third: RadarAppealMediator.Candidate
): Appeal {
    // If both first and second want to appeal, second wins.
    return if (second.shouldAppeal) {
        second.appeal
    } else {
        if (first.shouldAppeal) {
            first.appeal
        } else {
            if (third.shouldAppeal) {
                third.appeal
            } else {
                Appeal.NONE
            }
        }
    }
}
