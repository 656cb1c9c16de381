/*
 * Loads index data, formats it with indexFormatter and emits the result. Failure emits
 * IndexUiModel.EMPTY rather than null.
 */
package jp.co.weltalin.android.weather.ui.detail.area

internal suspend fun OneAreaFragmentViewModel.fetchIndex() {
    val res = weatherDataRepository.fetchIndex(areaId)
    res.fold(
        onSuccess = { indexList ->
            indexFlow.tryEmit(indexFormatter.format(indexList))
        },
        onFailure = {
            indexFlow.tryEmit(IndexUiModel.EMPTY)
        }
    )
}
