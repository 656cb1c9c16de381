package jp.co.weltalin.android.weather.feature.radar.impl.mode

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel

import wind.WindData
import wind.WindFrame

internal suspend fun WindViewModel.fetchWindMesh(
    windInfo: WindData,
    windModel: WindModel,
    time: Long,
    onSuccess: (Result<WindFrame>) -> Unit,
) {
    // On success the mesh is emitted before loading is cleared and the callback runs. On failure
    // none of these happen and handleFailure takes the error.
    windMeshRepository.fetch(windInfo, windModel, time).fold(
        onSuccess = {
            meshFlow.tryEmit(it)
            loadingFlow.tryEmit(false)
            onSuccess.invoke(Result.success(it))
        },
        onFailure = { handleFailure(it) },
    )
}
