/*
 * Loads typhoon data and feeds three flows: a TyphoonState unless the status is NONE, the typhoon
 * message, and the main summary. On failure, these flows get null, Typhoon.Message.EMPTY and
 * Summary.Main.None.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.weather.Typhoon
import jp.co.weltalin.android.weather.ui.detail.disaster.DisasterUiModels

internal suspend fun OneAreaFragmentViewModel.fetchTyphoonModule() {
    val res = typhoonRepository.getTyphoon()
    res.fold(
        onSuccess = {
            typhoonFlow.tryEmit(
                if (it.status != Typhoon.Status.NONE) {
                    // Only the status goes into the state; the message and main values are emitted
                    // separately below.
                    DisasterUiModels.TyphoonState(it.status)
                } else {
                    null
                }
            )
            typhoonMessageFlow.tryEmit(it.message)
            typhoonMainFlow.tryEmit(it.main)
        },
        onFailure = {
            typhoonFlow.tryEmit(null)
            typhoonMessageFlow.tryEmit(Typhoon.Message.EMPTY)
            typhoonMainFlow.tryEmit(domain.Summary.Main.None)
        }
    )
}
