/*
 * Loads the heavy rain risk and emits a HeavyRainRiskState only for middle levels. Other levels
 * and failures emit null.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.ui.detail.disaster.DisasterUiModels

internal suspend fun OneAreaFragmentViewModel.fetchHeavyRainRiskModule() {
    val res = disasterRepository.getHeavyRainRisk(areaId)
    res.fold(
        onSuccess = { data ->
            heavyRainFlow.tryEmit(
                if (data.level in 3 until 6) {
                    // until excludes 6, so only levels 3, 4 and 5 produce a state. For example,
                    // level 6 emits null.
                    DisasterUiModels.HeavyRainRiskState(data)
                } else {
                    null
                }
            )
        },
        onFailure = {
            heavyRainFlow.tryEmit(null)
        }
    )
}
