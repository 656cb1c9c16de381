/*
 * Loads the wind mesh for a tile source, model and time. On success it publishes the mesh, clears
 * the loading state and passes the mesh, wrapped in a success Result, to the callback.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mode

import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel

import windmap.WindMesh
import windmap.WindTileSource

internal suspend fun WindViewModel.fetchWindMesh(
    windInfo: WindTileSource,
    windModel: WindModel,
    time: Long,
    onSuccess: (Result<WindMesh>) -> Unit,
) {
    windMeshRepository.mesh(windInfo, windModel, time).fold(
        onSuccess = {
            meshFlow.tryEmit(it)
            loadingFlow.tryEmit(false)
            onSuccess.invoke(Result.success(it))
        },
        onFailure = { handleFailure(it) },
    )
}
