package jp.co.weltalin.android.weather.feature.radar.impl.mode

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel

import wind.WindData
import wind.WindFrame

internal suspend fun WindViewModel.prefetchWindMesh(
    windInfo: WindData,
    windModel: WindModel,
    time: Long,
    onSuccess: (WindFrame) -> Unit,
) {
    // Unlike fetchWindMesh, the frame is not emitted to meshFlow. Loading is cleared and the frame
    // goes only to onSuccess.
    windMeshRepository.fetch(windInfo, windModel, time).fold(
        onSuccess = {
            loadingFlow.tryEmit(false)
            onSuccess(it)
        },
        onFailure = { handleFailure(it) },
    )
}
