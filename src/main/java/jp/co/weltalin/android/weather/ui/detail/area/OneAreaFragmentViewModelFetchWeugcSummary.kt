/*
 * Loads the summary modules and emits them, or emits null on failure.
 */
package jp.co.weltalin.android.weather.ui.detail.area

import kotlinx.coroutines.rx2.await

internal suspend fun OneAreaFragmentViewModel.fetchWeugcSummary() {
    // runCatching turns an exception from the awaited Rx source into a failure Result, which then
    // emits null.
    val res = runCatching { weugcRepository.fetchModules(areaId).await() }
    res.fold(
        onSuccess = { data ->
            weugcFlow.tryEmit(data)
        },
        onFailure = {
            weugcFlow.tryEmit(null)
        }
    )
}
