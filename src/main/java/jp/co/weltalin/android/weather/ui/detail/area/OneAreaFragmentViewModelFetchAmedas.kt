package jp.co.weltalin.android.weather.ui.detail.area

import repository.AmedasData

/**
 * Failure emits an observation with no values rather than null, so collectors always get a value.
 */
internal suspend fun OneAreaFragmentViewModel.fetchAmedas() {
    val res = weatherDataRepository.fetchAmedas(areaId)
    res.fold(
        onSuccess = { amedasFlow.tryEmit(it) },
        onFailure = {
            amedasFlow.tryEmit(AmedasData(null, null, null))
        }
    )
}
