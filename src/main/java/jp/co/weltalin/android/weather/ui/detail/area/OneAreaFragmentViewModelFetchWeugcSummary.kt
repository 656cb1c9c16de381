package jp.co.weltalin.android.weather.ui.detail.area

import jp.co.weltalin.android.weather.core.radar.weugc.WeugcThemeId

private suspend fun OneAreaFragmentViewModel.fetchWeugcSummary() {
    // Summary is limited to the weather theme; failure emits null.
    val res = weugcRepository.getSummary(areaId, WeugcThemeId.WEATHER.id)
    res.fold(
        onSuccess = { data ->
            weugcFlow.tryEmit(data)
        },
        onFailure = {
            weugcFlow.tryEmit(null)
        }
    )
}
