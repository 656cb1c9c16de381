package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.common.weather.AmedasObservation

/**
 * Failure emits AmedasObservation.EMPTY rather than null, so collectors always get a value.
 */
private suspend fun OneAreaFragmentViewModel.fetchAmedas() {
    val res = weatherDataRepository.getAmedas(areaId)
    res.fold(
        onSuccess = { amedasFlow.tryEmit(it) },
        onFailure = {
            amedasFlow.tryEmit(AmedasObservation.EMPTY)
        }
    )
}
