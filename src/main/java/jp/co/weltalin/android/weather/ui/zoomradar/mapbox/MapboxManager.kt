/*
 * Links the zoom radar map to its per-mode view models. Each stream hands new layer data or a new
 * time offset to the matching controller, which redraws its layers. The controllers in
 * radarControllers share the current Style. On a mode change the manager either toggles layers on
 * the loaded style, or clears it, tells every controller and loads another style URI. Zoom,
 * centering and padding requests from ZoomRadarViewModel go through flyTo and adjustViewPort,
 * which reapply the latest padding after each animation. Area markers are rebuilt from the
 * repository on every area event.
 */
package jp.co.weltalin.android.weather.ui.zoomradar.mapbox

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.Resources
import androidx.activity.e_2
import androidx.activity.o_2
import androidx.activity.viewModels
import androidx.compose.foundation.layout.j_2
import androidx.fragment.app.q_2
import androidx.lifecycle.f_2
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.animation.MapAnimationOptions
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import jp.co.weltalin.android.weather.domain.converter.AreaConverter2
import jp.co.weltalin.android.weather.domain.entity.WindModel
import jp.co.weltalin.android.weather.ui.zoomradar.ZoomRadarViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.LightningController
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.RadarController
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.RainController
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.RainSnowController
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.SnowCoverController
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.TyphoonModeController
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.controller.WindModeController
import jp.co.weltalin.android.weather.ui.zoomradar.mapbox.wind.distribution.WindDistributionLayer
import jp.co.weltalin.android.weather.ui.zoomradar.mode.LightningViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RadarMode
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RainSnowViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.RainViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.SnowCoverViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.TyphoonViewModel
import jp.co.weltalin.android.weather.ui.zoomradar.mode.WindViewModel
import jp.co.weltalin.android.weather.util.extension.collectInLifecycle
import jp.co.weltalin.android.weather.util.extension.disposeOnDestroy
import helper.ActivityHelper
import container.AppContainer
import areaevent.AreaEventBus
import scheduler.MainScheduler

/**
 * All observers, listeners and camera bounds are registered in the constructor, so a second
 * instance on the same map would register everything twice.
 */
internal class MapboxManager(private val activity: q_2, val mapView: MapView, val mapboxMap: MapboxMap) {

    private val activityHelper = ActivityHelper(activity)
    private val resources: Resources = activity.resources

    /**
     * Resolved lazily through activity.viewModels, so these instances are shared with anything
     * else that asks this activity for the same view model class.
     */
    private val zoomRadarViewModel by activity.viewModels<ZoomRadarViewModel>()
    private val rainViewModel by activity.viewModels<RainViewModel>()
    private val lightningViewModel by activity.viewModels<LightningViewModel>()
    private val typhoonViewModel by activity.viewModels<TyphoonViewModel>()
    private val windViewModel by activity.viewModels<WindViewModel>()
    private val rainSnowViewModel by activity.viewModels<RainSnowViewModel>()
    private val snowCoverViewModel by activity.viewModels<SnowCoverViewModel>()

    /**
     * Loaded style, or null while a new style URI loads. The mode-transition handler compares its
     * URI to choose between toggling and reloading. The area event subscription does nothing while
     * it is null.
     */
    private var style: Style?= null

    /**
     * Base style for every mode except wind, chosen once at construction from j_2.w(activity).
     */
    private val styleUri = if (j_2.w(activity)) {
        "mapbox://styles/mapaccount/clktd3pc200dh01pm2vuo4tig"
    } else {
        "mapbox://styles/mapaccount/ckad7lqtq07121iqfplby7stb"
    }

    /**
     * Every controller but the wind one needs only the style URI; the wind controller works on the
     * map view and map directly.
     */
    private val rainController = RainController(styleUri)
    private val typhoonModeController = TyphoonModeController(styleUri)
    private val windModeController = WindModeController(mapView, mapboxMap)
    private val lightningController = LightningController(styleUri)
    private val rainSnowController = RainSnowController(styleUri)
    private val snowCoverController = SnowCoverController(styleUri)

    /**
     * Mode changes and onDestroy iterate this list, so a controller left out of it never receives
     * setMode, onStyleChanged or onDestroy.
     */
    private val radarControllers = listOf<RadarController>(
        rainController,
        typhoonModeController,
        windModeController,
        lightningController,
        rainSnowController,
        snowCoverController,
    )

    /**
     * Held as one instance so requestCenterUpdate and the p callback can remove a pending post by
     * identity before reposting or stopping.
     */
    private val centerRunnable = e_2(this, 14)

    init {

        // region: rain

        rainViewModel.layerSetLiveData.e(activity) { layerSet ->
            if (layerSet == null) return@e
            // Skips rebuilds when an equal layer set is emitted again. Old layers are removed
            // before the new set is assigned, then the frame for the stored time index is
            // selected. Example: offset 3 and timeIndex 2 give frame 5, drawn only if frames has
            // at least 6 entries.
            if (rainController.layerSet != layerSet) {
                rainController.removeCurrentLayers()
                rainController.layerSet = layerSet
                val timeIndex = rainController.timeIndex
                val snapshotIndex = layerSet.offset + timeIndex
                if (snapshotIndex in layerSet.frames.indices) {
                    rainController.currentIndex = snapshotIndex
                    rainController.prepareLayers()
                    rainController.updateLayers()
                }
            }
        }

        // timeIndex is stored even when the index is out of range, so the next layer set starts
        // from this position.
        rainViewModel.timeOffsetLiveData.e(activity) { sheetOffset ->
            rainController.timeIndex = sheetOffset

            // レイヤーを更新する
            val layerSet = rainController.layerSet
            // Example: layer set offset 2 with sheet offset -1 selects frame 1.
            val snapshotIndex = layerSet.offset + sheetOffset
            if (snapshotIndex in layerSet.frames.indices) {
                if (rainController.currentIndex != snapshotIndex) {
                    rainController.currentIndex = snapshotIndex
                    rainController.updateLayers()
                }
            }
        }

        rainViewModel.rainbandFeatureIdLiveData.e(activity) { id ->
            rainViewModel.fetchRainband(id)
        }

        // The selected layer is redrawn only when the id differs, so emitting the same id again
        // costs nothing.
        rainViewModel.rainbandLiveData.e(activity) { layerId ->
            if (rainController.selectedLayerId != layerId) {
                rainController.selectedLayerId = layerId
                rainController.updateSelectedLayer()
            }
        }

        // endregion

        // region: typhoon
        typhoonViewModel.layerSetSubject.e(activity) { timeSeries ->
            if (timeSeries == null) return@e
            // Typhoon data has no time index here: an unequal series clears all layers and redraws
            // them together.
            if (typhoonModeController.typhoonData != timeSeries) {
                typhoonModeController.clearLayers()
                typhoonModeController.typhoonData = timeSeries
                typhoonModeController.updateAllLayer()
            }
        }
        // endregion

        // region: wind
        windViewModel.windDataLiveData.e(activity) { data ->
            // WindDistributionLayer コントローラをセット
            windModeController.distributionLayer.run {
                // Each old manager gets a last task posted, has its bitmap cache emptied, and has
                // its drawing thread quit with quitSafely, which still runs messages already due,
                // such as that post. The map is then cleared so no old manager stays reachable.
                for (manager in managers.values) {
                    manager.handler.post(o_2(manager, 10))
                    manager.bitmapCache.lruCache.evictAll()
                    // スレッドを終了する
                    manager.drawingThread.quitSafely()
                }
                managers.clear()

                // Null data leaves the distribution layer with no managers. Otherwise both
                // coordinate grids are rebuilt and each WindModel entry gets its own manager,
                // whose thread is started before work is posted to its handler.
                if (data != null) {
                    msmCoordinates = WindDistributionLayer.createCoordinates(data.msmProperties)
                    gsmCoordinates = WindDistributionLayer.createCoordinates(data.gsmProperties)
                    for (model in WindModel.entries) {
                        val manager = WindDistributionLayer.DistributionImageManager(data.propertiesFor(model))
                        manager.drawingThread.start()
                        manager.handler.post(androidx.core.app.a_2(manager, 11))
                        managers[model] = manager
                    }
                }
            }
            // WindParticleLayer コントローラをセット
            windModeController.particleLayer.run {
                // The particle layer drops its cached tile and stops animating. Restarting is left
                // to restartParticles in the u callback.
                windData = data
                windTile = null
                stopAnimation()
            }
        }
        windViewModel.windMeshLiveData.e(activity) { mesh ->
            windModeController.setWindMesh(mesh)
        }
        WindModeHelper(activity, mapboxMap, windModeController).start()
        // endregion

        // region: lightning
        lightningViewModel.layerSetSubject.e(activity) { timeSeries ->
            if ((timeSeries != null) && (lightningController.timeSeries != timeSeries)) {
                lightningController.clearLayers()
                lightningController.timeSeries = timeSeries
                val timeIndex = lightningController.timeIndex
                val idxInList = timeSeries.offset + timeIndex
                if (idxInList in timeSeries.frames.indices) {
                    lightningController.currentIndex = idxInList
                    lightningController.updateLayers()
                }
            }
        }
        lightningViewModel.sheetOffset.e(activity) { offset ->
            lightningController.timeIndex = offset
            val timeSeries = lightningController.timeSeries
            // Example: series offset 4 and sheet offset 1 select frame 5. Out of range, only
            // timeIndex is recorded.
            val idxInList = timeSeries.offset + offset
            if (idxInList in timeSeries.frames.indices) {
                if (lightningController.currentIndex != idxInList) {
                    lightningController.currentIndex = idxInList
                    lightningController.updateLayers()
                }
            }
        }
        // endregion

        // region: snow rain
        rainSnowViewModel.layerSetSubject.e(activity) { timeSeries ->
            if ((timeSeries != null) && (rainSnowController.timeSeries != timeSeries)) {
                rainSnowController.clearLayers()
                rainSnowController.timeSeries = timeSeries
                val timeIndex = rainSnowController.timeIndex
                val idxInList = timeSeries.offset + timeIndex
                if (idxInList in timeSeries.frames.indices) {
                    rainSnowController.currentIndex = idxInList
                    rainSnowController.updateLayers()
                }
            }
        }
        rainSnowViewModel.sheetOffset.e(activity) { offset ->
            rainSnowController.timeIndex = offset
            val timeSeries = rainSnowController.timeSeries
            val idxInList = timeSeries.offset + offset
            if (idxInList in timeSeries.frames.indices) {
                if (rainSnowController.currentIndex != idxInList) {
                    rainSnowController.currentIndex = idxInList
                    rainSnowController.updateLayers()
                }
            }
        }
        // endregion

        // region: snow cover
        snowCoverViewModel.mapLayerSubject.e(activity) { timeSeries ->
            if (timeSeries == null) return@e
            // Snow cover keeps no time index; a new series is redrawn whole.
            if (snowCoverController.timeSeries != timeSeries) {
                snowCoverController.clearLayers()
                snowCoverController.timeSeries = timeSeries
                snowCoverController.updateLayers()
            }
        }
        // endregion

        // region: map

        zoomRadarViewModel.modeTransitionLiveData.e(activity) { modeTransition ->
            val mode = modeTransition.mode
            // Typhoon mode skips this. Other modes reapply the last padding emitted, if any, at
            // once instead of waiting for a new emission.
            if (mode != RadarMode.TYPHOON) {
                zoomRadarViewModel.mapPaddingFlow.replayCache.lastOrNull()?.let { mapPadding ->
                    adjustViewPort(mapPadding)
                }
            }

            // Wind mode has its own style; all other modes share styleUri.
            val nextStyleUrl = if (mode == RadarMode.WIND) {
                "mapbox://styles/mapaccount/clctwatq5000714o1s9s3ca32"
            } else {
                styleUri
            }
            val styleUrl = style?.styleURI
            // When the wanted style is already loaded, only layer visibility and controller modes
            // change. While a load is in progress style is null, so any mode change starts another
            // load.
            if (styleUrl == nextStyleUrl) {
                style?.let { style ->
                    style.setLayerVisible("overlay-black", mode == RadarMode.LIGHTNING)
                    style.setLayerVisible("AREA_MARKER_LAYER", mode != RadarMode.TYPHOON)

                    for (controller in radarControllers) {
                        controller.setMode(mode)
                    }
                }
            } else {
                // Clearing style first makes the area subscription and later mode checks wait for
                // the load callback. Each controller gets onStyleChanged(null) before setMode, so
                // it sees the old style as gone before switching.
                this.style = null
                for (controller in radarControllers) {
                    controller.onStyleChanged(null)
                    controller.setMode(mode)
                }
                mapboxMap.loadStyleUri(
                    nextStyleUrl,
                    StyleLoadCallback(this, mode),
                    StyleErrorCallback(this),
                )
            }
        }

        zoomRadarViewModel.cameraOptionsLiveData.e(activity) { cameraOptions ->
            if (cameraOptions == null) return@e
            mapboxMap.setCamera(cameraOptions)
        }

        zoomRadarViewModel.mapPaddingFlow.collectInLifecycle(activity) { mapPadding ->
            adjustViewPort(mapPadding)
        }

        zoomRadarViewModel.zoomLiveData.e(activity) { zoom ->
            if (zoom == null) return@e

            mapView.camera.anchor = null // 地図の中心をピボットにする

            // Zoom requests are relative. Example: current zoom 8.0 with diff -1 flies to 7.0. The
            // camera bounds set below clamp the result to 1..13.
            val cameraOptions = CameraOptions.Builder()
                .zoom(mapboxMap.cameraState.zoom + zoom.diff)
                .build()
            flyTo(cameraOptions)
        }

        // Needs both a non-null event and a known point; the target comes from pointLiveData, not
        // from the event value.
        zoomRadarViewModel.focusCenterLiveData.e(activity) {
            if (it == null) return@e
            val point = zoomRadarViewModel.pointLiveData.d() ?: return@e
            val cameraOptions = CameraOptions.Builder()
                .center(point)
                .build()
            flyTo(cameraOptions)
        }

        // endregion

        activity.lifecycle.a(object : f_2 {
            override fun u(owner: androidx.lifecycle.q_2) {
                windModeController.restartParticles()
            }

            override fun n(owner: androidx.lifecycle.q_2) {
                windModeController.particleLayer.stopAnimation()
            }

            override fun p(owner: androidx.lifecycle.q_2) {
                // Removing the post keeps centerRunnable from running after this callback.
                mapView.removeCallbacks(centerRunnable)
                for (controller in radarControllers) {
                    controller.onDestroy()
                }
            }
        })

        // Bounds apply to gestures and to the relative zoom and flyTo requests above alike.
        mapboxMap.setBounds(
            CameraBoundsOptions.Builder()
                .maxZoom(13.0)
                .minZoom(1.0)
                .build()
        )

        // Runs once at construction so the view model gets the starting center before any camera
        // change.
        requestCenterUpdate()
        mapboxMap.addOnCameraChangeListener(CameraChangeListener(this))
        // Disposed with the activity. Each event rebuilds the whole collection from the repository
        // rather than patching it. Events arriving while style is null are dropped;
        // AreaMarkerSourceBlock builds from the repository again when the source is created.
        activity.disposeOnDestroy(
            AreaEventBus.observe(MainScheduler.get()).subscribe {
                style?.let { style ->
                    (style.getSourceAs<GeoJsonSource>("AREA_MARKER_SOURCE"))?.featureCollection(
                        buildAreaFeatures()
                    )
                }
            }
        )

        mapboxMap.addOnMapClickListener(MapClickListener(this))
    }

    /**
     * Applies padding as camera padding and moves the gesture focal point to the center of the
     * unpadded area. EdgeInsets takes top, left, bottom, right in that order.
     */
    private fun adjustViewPort(mapPadding: MapPadding) {
        val cameraOptions = CameraOptions.Builder()
            .padding(
                EdgeInsets(
                    mapPadding.top.toDouble(),
                    mapPadding.left.toDouble(),
                    mapPadding.bottom.toDouble(),
                    mapPadding.right.toDouble(),
                )
            )
            .build()
        mapboxMap.setCamera(cameraOptions)

        // Example: width 1080 with no side padding gives x 540; height 1920 with top 200 and
        // bottom 600 gives height 1120 and y 760.
        val scaleViewWidth = mapView.width - mapPadding.left - mapPadding.right
        val x = mapPadding.left + scaleViewWidth / 2.0
        val scaleViewHeight = mapView.height - mapPadding.top - mapPadding.bottom
        val y = mapPadding.top + scaleViewHeight / 2.0
        val gestures = mapView.gestures
        gestures.updateSettings {
            focalPoint = ScreenCoordinate(x, y)
        }
    }

    /**
     * Every animated move ends by reapplying the latest padding and focal point. If no padding has
     * been emitted yet, the end callback returns without change.
     */
    private fun flyTo(cameraOptions: CameraOptions) {
        mapboxMap.flyTo(
            cameraOptions,
            MapAnimationOptions.Builder()
                .animatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        val mapPadding =
                            zoomRadarViewModel.mapPaddingFlow.replayCache.lastOrNull() ?: return
                        adjustViewPort(mapPadding)
                    }
                })
                .build()
        )
    }

    /**
     * Publishes the current center at once, then debounces centerRunnable. Each call cancels the
     * pending post and reposts it 500 ms later, so a burst of calls runs it once, 500 ms after the
     * last.
     */
    fun requestCenterUpdate() {
        zoomRadarViewModel.refreshRequestLiveData.i(true)
        zoomRadarViewModel.cameraCenterLiveData.l(mapboxMap.cameraState.center)
        mapView.run {
            removeCallbacks(centerRunnable)
            postDelayed(centerRunnable, 500)
        }
    }

    companion object {
        /**
         * fromLngLat takes longitude first: longitude 135, latitude 35.
         */
        val DEFAULT_CENTER = Point.fromLngLat(135.0, 35.0)

        /**
         * Areas whose longitude or latitude string does not parse as a double are skipped, not
         * reported. An empty repository gives an empty collection. Features carry only a point and
         * no properties, so the symbol layer draws the same icon for all.
         */
        fun buildAreaFeatures(): FeatureCollection {
            return AppContainer.instance.areaRepository.getAreas()
                .map { areaEntity -> AreaConverter2.convert(areaEntity) }
                .mapNotNull {
                    val longitude = it.longitude.toDoubleOrNull() ?: return@mapNotNull null
                    val latitude = it.latitude.toDoubleOrNull() ?: return@mapNotNull null
                    Feature.fromGeometry(Point.fromLngLat(longitude, latitude))
                }
                .let { FeatureCollection.fromFeatures(it) }
        }
    }
}
