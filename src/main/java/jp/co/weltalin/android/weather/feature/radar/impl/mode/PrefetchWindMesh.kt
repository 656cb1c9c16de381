/*
 * Loads a wind mesh in the same way as the fetch path but does not publish it on the mesh flow. On
 * success it clears the loading state and hands the raw mesh to the callback.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel

import windmap.WindMesh
import windmap.WindTileSource

internal suspend fun WindViewModel.prefetchWindMesh(
    windInfo: WindTileSource,
    windModel: WindModel,
    time: Long,
    onSuccess: (WindMesh) -> Unit,
) {
    windMeshRepository.mesh(windInfo, windModel, time).fold(
        onSuccess = {
            loadingFlow.tryEmit(false)
            onSuccess(it)
        },
        onFailure = { handleFailure(it) },
    )
}
