package jp.co.weltalin.android.weather.ui.detail.area

/**
 * Failure emits IndexUiModel.EMPTY so the index section still receives a value.
 */
private suspend fun OneAreaFragmentViewModel.fetchIndex() {
    val res = weatherDataRepository.getIndexes(areaId)
    res.fold(
        onSuccess = { indexList ->
            indexFlow.tryEmit(indexFormatter.format(indexList))
        },
        onFailure = {
            indexFlow.tryEmit(IndexUiModel.EMPTY)
        }
    )
}
