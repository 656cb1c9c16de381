/*
 * Persists the mediator's typhoonId, which TyphoonAppealCondition sets to the appealed magnitude.
 */
package jp.co.weltalin.android.weather.ui.detail.area

internal suspend fun RadarAppealMediator.onTyphoonAppealed() {
    return repository.updateAppealedTyphoonNumber(typhoonId)
}
