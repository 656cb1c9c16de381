/*
 * Connects a Mapbox map to the wind radar mode once start is called with a coroutine scope. Each
 * camera change, paired with the latest wind tile source, picks MSM or GSM by whether the visible
 * bounds fit inside MSM's area, and passes the choice to WindViewModel. Fetch requests from
 * WindViewModel run only while the radar state is in WIND mode. Each finished fetch can prefetch
 * the next time step into the controller's distribution layer. Style loading turns the
 * controller's particle layers off and on.
 */
package jp.co.weltalin.android.weather.feature.radar.impl.mapbox

import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraState
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.toCameraOptions
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.core.radar.map.wind.WindModel
import jp.co.weltalin.android.weather.feature.radar.impl.RadarViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.WindModeController
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel
import jp.co.weltalin.android.weather.feature.radar.impl.mode.WindViewModel.FetchRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import windmap.WindTileSource

internal class WindModeHelper(
    activity: FragmentActivity,
    private val mapboxMap: MapboxMap,
    private val windModeController: WindModeController,
) {
    /**
     * Both view models are scoped to the activity, so this helper shares the same instances as
     * anything else in that activity.
     */
    private val radarViewModel by activity.viewModels<RadarViewModel>()
    private val windViewModel by activity.viewModels<WindViewModel>()

    fun start(
        scope: CoroutineScope,
        windTileSource: Flow<WindTileSource?>,
        cameraState: Flow<CameraState>,
        isStyleLoading: Flow<Boolean>,
    ) {
        // combine waits until both flows have emitted, then fires on a change to either, so a new
        // tile source is checked against the current camera even if the camera has not moved.
        combine(windTileSource, cameraState, ::Pair).onEach { (source, camera) ->
            onCameraChanged(source, camera)
        }.launchIn(scope)

        // 風モード以外では取得しない
        combine(radarViewModel.radarState, windViewModel.fetchRequest) { mode, request ->
            if (mode.mode == RadarMode.WIND) {
                request
            } else {
                // A mapped null is skipped below; when the mode returns to WIND, combine re-emits
                // the latest request, so it is fetched then.
                null
            }
        }.onEach { request ->
            request ?: return@onEach
            fetchWindMesh(request)
        }.launchIn(scope)

        isStyleLoading.onEach { isLoading ->
            with(windModeController) {
                if (isLoading) {
                    styleLoading = true
                    particleLayer.removeLayers()
                } else {
                    styleLoading = false
                    // Layers are cleared in both states, and particles are refreshed only once
                    // loading has ended, so they are drawn on the loaded style.
                    particleLayer.removeLayers()
                    refreshParticles()
                }
            }
        }.launchIn(scope)
    }

    private fun onCameraChanged(
        source: WindTileSource?,
        camera: CameraState,
    ) {
        source ?: return
        val area = source.modelProperties(WindModel.MSM)
        val modelBounds = CoordinateBounds(
            Point.fromLngLat(area.lonStart, area.latStart),
            Point.fromLngLat(area.lonEnd, area.latEnd),
        )
        // For example, if MSM spans longitudes 120–150 and the camera shows 140–155, the bounds
        // are not contained and GSM is chosen.
        val cameraBounds = mapboxMap.coordinateBoundsZoomForCameraUnwrapped(camera.toCameraOptions()).bounds
        // カメラの範囲がMSMの範囲に収まればMSM、そうでなければGSM
        val model =
            if (modelBounds.contains(cameraBounds, false)) WindModel.MSM else
                WindModel.GSM
        windViewModel.updateModel(source, model, camera.center)
    }

    private fun fetchWindMesh(request: FetchRequest) {
        // Prefetching starts in the completion callback, so the next step is requested only after
        // the current mesh fetch finishes.
        windViewModel.fetchMesh(request.source, request.model, request.time) {
            prefetchWindMeshIfNeed(request)
        }
    }

    private fun prefetchWindMeshIfNeed(request: FetchRequest) {
        // At the last entry of timeList, index + 1 is out of range and getOrNull returns null, so
        // nothing is prefetched.
        val next = request.source.timeList.getOrNull(request.index + 1) ?: return
        val isFetched = with(windModeController) {
            distributionLayer.isFetched(request.model, next)
        }
        // 未取得なら先読み
        if (!isFetched) {
            windViewModel.prefetchMesh(request.source, request.model, next) {
                with(windModeController) {
                    // The prefetched mesh is drawn straight into the distribution layer, so a
                    // later isFetched check for this model and time can skip it.
                    distributionLayer.drawMesh(it)
                }
            }
        }
    }
}
