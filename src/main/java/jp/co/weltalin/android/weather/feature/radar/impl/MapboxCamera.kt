/*
 * Builds the starting camera from fetchCenter and a zoom. It publishes the camera to the view
 * model first, then applies it to the map.
 */
package jp.co.weltalin.android.weather.feature.radar.impl

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxMap
import kotlinx.coroutines.flow.first

/**
 * 初期カメラを組み立てて地図に設定する。
 *
 * - ズームは ViewModel に保持済みの値があればそれを、なければ UI 状態の最初の値のズームを使う。
 * - 組み立てたカメラは ViewModel の `currentCameraState` にも emit する。
 */
internal suspend fun RadarActivityDelegateImpl.setUpMapbox(mapboxMap: MapboxMap) {
    val center = fetchCenter()
    // The UI state is awaited only when initialCameraZoom holds no zoom.
    val zoom = viewModel.initialCameraZoom.zoom ?: viewModel.uiState.first().zoom

    val cameraOptions = CameraOptions.Builder()
        .center(center)
        .zoom(zoom)
        .build()

    val viewModel = this.viewModel
    // tryEmit never suspends; if the flow cannot take the value, it returns false.
    viewModel.currentCameraState.tryEmit(cameraOptions)

    mapboxMap.setCamera(cameraOptions)
}
