/*
 * Loads the area's alert, stores it in alertLiveData, and emits an AlertState or a WarningState. A
 * single call never emits non-null to both flows, because one requires hasAlert and the other
 * requires its absence. On failure, the live data gets Alert.EMPTY and both flows get null.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.weather.Alert
import jp.co.weltalin.android.weather.ui.detail.disaster.DisasterUiModels

internal suspend fun OneAreaFragmentViewModel.fetchAlert() {
    val res = disasterRepository.getAlert(areaId)
    res.fold(
        onSuccess = {
            alertLiveData.value = it
            alertFlow.tryEmit(
                if (it.hasAlert()) {
                    DisasterUiModels.AlertState(it)
                } else {
                    null
                }
            )

            warningFlow.tryEmit(
                if (it.hasAlert().not() &&
                    (it.nextAnnounce == Alert.NextAnnounce.EMERGENCY ||
                        it.isCanceled().not() && it.nextAnnounce == Alert.NextAnnounce.WARNING)
                ) {
                    // With no active alert, this runs when the next announcement is EMERGENCY, or
                    // when it is WARNING and the alert is not canceled. Because && binds before
                    // ||, EMERGENCY counts even when the alert is canceled.
                    DisasterUiModels.WarningState(it)
                } else {
                    null
                }
            )
        },
        onFailure = {
            alertLiveData.value = Alert.EMPTY
            alertFlow.tryEmit(null)
            warningFlow.tryEmit(null)
        }
    )
}
