/*
 * Connects a Mapbox map view to the radar screen. It builds the view-model handles, weather
 * overlays, dependency holders and click-handler sets from the activity, and picks a light or dark
 * style. Property initializers run top to bottom and later ones read earlier ones, so their order
 * matters. A tap is resolved by suspending on a rendered-feature query. Selecting a marker may
 * recenter the camera, then updates SheetViewModel and sends a click event. Camera moves post the
 * new center to MainViewModel2, and the companion toggles style layers for each MessageType.
 */
package unnamed

import android.content.res.Resources
import android.view.View
import com.mapbox.common.Cancelable
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import jp.co.weltalin.android.weather.ui.radar.RadarActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.ArrayList
import java.util.Collections

/** レーダーマップのコントローラ */
class RadarMapController(
    val activity: RadarActivity,
    val mapView: MapView,
    val locationProvider: suspend () -> LatLng?,
) {
    /**
     * Starts as null and is mutable, so every reader has to handle the null case.
     */
    var style: Style? = null
    val mapboxMap: MapboxMap = mapView.getMapboxMap()
    val mapStyleHelper = CacheLock(activity)
    val resources: Resources = activity.resources

    /**
     * Each handle pairs a view-model class with three producers built from the activity, each with
     * a distinct integer tag, and callers cast the handle's value to that class. This one must
     * stay declared above layerManager, whose initializer calls getMainViewModel.
     */
    val mainViewModelLazy =
        RetrofitClient(
            MainViewModel2::class,
            ControllerViewModelProducer(activity, 18),
            ControllerViewModelProducer(activity, 7),
            ControllerViewModelProducer(activity, 20),
        )
    val detailViewModelLazy =
        RetrofitClient(
            DetailViewModel::class,
            ControllerViewModelProducer(activity, 22),
            ControllerViewModelProducer(activity, 21),
            ControllerViewModelProducer(activity, 23),
        )
    val settingsViewModelLazy =
        RetrofitClient(
            SettingsViewModel::class,
            ControllerViewModelProducer(activity, 25),
            ControllerViewModelProducer(activity, 24),
            ControllerViewModelProducer(activity, 26),
        )
    /**
     * Unlike the handles around it, this one uses TimelineViewModelProducer instead of
     * ControllerViewModelProducer.
     */
    val timelineViewModelLazy =
        RetrofitClient(
            TimelineViewModel::class,
            TimelineViewModelProducer(activity, 28),
            TimelineViewModelProducer(activity, 27),
            TimelineViewModelProducer(activity, 29),
        )
    val layerViewModelLazy =
        RetrofitClient(
            LayerViewModel::class,
            ControllerViewModelProducer(activity, 1),
            ControllerViewModelProducer(activity, 0),
            ControllerViewModelProducer(activity, 2),
        )
    val nowcastViewModelLazy =
        RetrofitClient(
            NowcastViewModel::class,
            ControllerViewModelProducer(activity, 4),
            ControllerViewModelProducer(activity, 3),
            ControllerViewModelProducer(activity, 5),
        )
    val typhoonViewModelLazy =
        RetrofitClient(
            TyphoonViewModel::class,
            ControllerViewModelProducer(activity, 8),
            ControllerViewModelProducer(activity, 6),
            ControllerViewModelProducer(activity, 9),
        )
    /**
     * selectMarker reads this handle twice: once to update the selected id and once to fetch the
     * current marker list.
     */
    val sheetViewModelLazy =
        RetrofitClient(
            SheetViewModel::class,
            ControllerViewModelProducer(activity, 11),
            ControllerViewModelProducer(activity, 10),
            ControllerViewModelProducer(activity, 12),
        )
    val balloonViewModelLazy =
        RetrofitClient(
            BalloonViewModel::class,
            ControllerViewModelProducer(activity, 14),
            ControllerViewModelProducer(activity, 13),
            ControllerViewModelProducer(activity, 15),
        )
    /**
     * Its logger is what selectMarker uses to send marker click events.
     */
    val markerViewModelLazy =
        RetrofitClient(
            MarkerViewModel::class,
            ControllerViewModelProducer(activity, 17),
            ControllerViewModelProducer(activity, 16),
            ControllerViewModelProducer(activity, 19),
        )

    /** レーダーマップのスタイル */
    val styleUrl =
        if (!DarkModeChecker.isDarkMode(activity)) {
            "mapbox://styles/example-account/ckad7lqtq07121iqfplby7stb"
        } else {
            "mapbox://styles/example-account/clktd3pc200dh01pm2vuo4tig"
        }

    /**
     * Built during construction, so it calls getMainViewModel before the controller is fully
     * initialized. Every overlay below it also needs styleUrl to be set already.
     */
    val layerManager =
        LayerManager(
            mapView,
            getMainViewModel(),
            SwitchingTask(this, 24),
        )
    val weatherOverlay = RainRadarOverlay(styleUrl)
    val radarOverlay = TyphoonLayerManager(styleUrl)
    val mapCameraController = WindLayerController(mapView, mapboxMap)
    /**
     * The same controller class is created three times, told apart only by the byte argument 0, 1
     * or 2.
     */
    val nowcastLayer = WeatherLayerController(styleUrl, 0.toByte())
    val satelliteLayer = WeatherLayerController(styleUrl, 1.toByte())
    val typhoonLayer = WeatherLayerController(styleUrl, 2.toByte())
    val markerLayer = WeugcPinLayer(mapView, styleUrl)
    val earthquakeLayer =
        EarthquakeLayerManager(mapView, styleUrl, LifecycleScopes.of(activity.radarLifecycle()))
    val landmarkLayer = TsunamiMapOverlay(mapView, styleUrl)

    /**
     * Collects the nine overlay objects built above, in declaration order, so they can be handled
     * as one list.
     */
    val overlays =
        listOf(
            weatherOverlay,
            radarOverlay,
            mapCameraController,
            nowcastLayer,
            satelliteLayer,
            typhoonLayer,
            markerLayer,
            earthquakeLayer,
            landmarkLayer,
        )

    /**
     * A holder built by hand: a RetrofitClient created with 0, then given the activity, the map as
     * its component and three dependencies. The first dependency is mapCameraController, so that
     * field must be declared above this one.
     */
    val tileLayerLazy =
        run {
            val holder = RetrofitClient(0)
            holder.activity = activity
            holder.mapComponent = mapboxMap
            holder.firstDependency = mapCameraController
            holder.secondDependency =
                RetrofitClient(
                    MainViewModel2::class,
                    CameraViewModelProducer(activity, 1),
                    CameraViewModelProducer(activity, 0),
                    CameraViewModelProducer(activity, 2),
                )
            holder.thirdDependency =
                RetrofitClient(
                    LayerViewModel::class,
                    CameraViewModelProducer(activity, 4),
                    CameraViewModelProducer(activity, 3),
                    CameraViewModelProducer(activity, 5),
                )
            holder
        }

    /**
     * Takes markerLayer, so it has to stay below that field.
     */
    val rainAreaLayer = RainAreaLayer(activity, mapView, mapboxMap, markerLayer)

    /**
     * Uses the same holder pattern around earthquakeLayer, with an empty list as the third
     * dependency.
     */
    val alertLazy =
        run {
            val holder = RetrofitClient(0)
            holder.activity = activity
            holder.mapComponent = earthquakeLayer
            holder.firstDependency =
                RetrofitClient(
                    MainViewModel2::class,
                    ControllerViewModelProducer(activity, 28),
                    ControllerViewModelProducer(activity, 27),
                    ControllerViewModelProducer(activity, 29),
                )
            holder.secondDependency =
                RetrofitClient(
                    EarthquakeViewModel::class,
                    EarthquakeViewModelProducer(activity, 1),
                    EarthquakeViewModelProducer(activity, 0),
                    EarthquakeViewModelProducer(activity, 2),
                )
            holder.thirdDependency = ArrayList<Any?>()
            holder
        }
    /**
     * Uses the same holder pattern around landmarkLayer, with the tsunami view-model handles and
     * an empty list.
     */
    val pointLazy =
        run {
            val holder = RetrofitClient(0)
            holder.activity = activity
            holder.mapComponent = landmarkLayer
            holder.firstDependency =
                RetrofitClient(
                    MainViewModel2::class,
                    TsunamiViewModelProducer(activity, 16),
                    TsunamiViewModelProducer(activity, 15),
                    TsunamiViewModelProducer(activity, 17),
                )
            holder.secondDependency =
                RetrofitClient(
                    TsunamiViewModel::class,
                    TsunamiViewModelProducer(activity, 19),
                    TsunamiViewModelProducer(activity, 18),
                    TsunamiViewModelProducer(activity, 20),
                )
            holder.thirdDependency = ArrayList<Any?>()
            holder
        }

    /**
     * In selectMarker, the marker's pixel size is part of the bottom margin of the region where a
     * marker counts as visible.
     */
    val markerSize = resources.getDimensionPixelSize(2131166528)
    val edgePadding = resources.getDimension(2131166586).toDouble()
    /**
     * Added to the visible region's top and bottom edges. It is half the difference between a
     * second dimension and markerSize, plus edgePadding. For example, 60 px and 40 px with 16 px
     * of padding give 10 + 16 = 26.
     */
    val centerCorrection = (resources.getDimensionPixelSize(2131166527) - markerSize) / 2.0 + edgePadding

    /**
     * Posted with a delay by updateCurrentLocation.
     */
    val clearRunnable = HandlerTask(this, 12)
    /**
     * Each entry names a suspend member by its name and JVM signature, which takes a
     * ScreenCoordinate, and carries a distinct byte tag.
     */
    val areaClickHandlers =
        listOf(
            ClickHandler2(2, this, RadarMapController::class.java, "handleAreaMarkerClick", "handleAreaMarkerClick(Lcom/mapbox/maps/ScreenCoordinate;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 12.toByte()),
        )
    /**
     * Like the other two sets, this one ends with handleAreaMarkerClick, so area markers stay in
     * every handler set.
     */
    val weugcClickHandlers =
        listOf(
            ClickHandler2(2, this, RadarMapController::class.java, "handleWeugcBalloonClick", "handleWeugcBalloonClick(Lcom/mapbox/maps/ScreenCoordinate;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 16.toByte()),
            ClickHandler2(2, this, RadarMapController::class.java, "handleWeugcPoiClick", "handleWeugcPoiClick(Lcom/mapbox/maps/ScreenCoordinate;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 17.toByte()),
            ClickHandler2(2, this, RadarMapController::class.java, "handleAreaMarkerClick", "handleAreaMarkerClick(Lcom/mapbox/maps/ScreenCoordinate;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 18.toByte()),
        )
    val tsunamiClickHandlers =
        listOf(
            ClickHandler2(2, this, RadarMapController::class.java, "handleTsunamiEpicenterClick", "handleTsunamiEpicenterClick(Lcom/mapbox/maps/ScreenCoordinate;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 13.toByte()),
            ClickHandler2(2, this, RadarMapController::class.java, "handleTsunamiObservationClick", "handleTsunamiObservationClick(Lcom/mapbox/maps/ScreenCoordinate;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 14.toByte()),
            ClickHandler2(2, this, RadarMapController::class.java, "handleAreaMarkerClick", "handleAreaMarkerClick(Lcom/mapbox/maps/ScreenCoordinate;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 15.toByte()),
        )

    /**
     * Defaults to areaClickHandlers. Because it is a var, it can be switched to one of the other
     * two sets.
     */
    var activeClickHandlers: List<ClickHandler2> = areaClickHandlers

    /**
     * Casts the main handle's value. If the value has another type, the cast throws
     * ClassCastException.
     */
    fun getMainViewModel(): MainViewModel2 = mainViewModelLazy.value as MainViewModel2

    /**
     * 指定した座標にあるエリアマーカーを検索する
     */
    suspend fun queryAreaMarkerAt(coordinate: ScreenCoordinate): Any? {
        // Limits the hit test to AREA_MARKER_LAYER and passes ShowSuspend as the mapper handed to
        // the result callback.
        return queryRenderedFeaturesSuspend(
            coordinate,
            RenderedQueryOptions(listOf("AREA_MARKER_LAYER"), null),
            ShowSuspend(this, 2),
        )
    }

    suspend fun queryRenderedFeaturesSuspend(
        coordinate: ScreenCoordinate,
        options: RenderedQueryOptions,
        block: FeatureMapper,
    ): Any? {
        // Wraps the callback-based queryRenderedFeatures in a suspend call. The coroutine stays
        // suspended until the continuation is resumed, and only ResultCallback receives it,
        // together with the mapper.
        return suspendCancellableCoroutine<Any?> { continuation ->
            val geometry = RenderedQueryGeometry(coordinate)
            val cancelable: Cancelable =
                mapboxMap.queryRenderedFeatures(
                    geometry,
                    options,
                    ResultCallback(continuation, block, 27.toByte()),
                )
            // Registers a cancellation handler built around the Cancelable returned by the query,
            // so cancelling the coroutine reaches the pending query.
            continuation.invokeOnCancellation(CancelOnCompletion(cancelable, 0.toByte()))
        }
    }

    /**
     * 特定のマーカーを選択する
     *
     * @param markerId マーカーの ID
     * @param point 選択対象のマーカーの座標
     */
    fun selectMarker(markerId: String, point: Point) {
        val projection = mapboxMap
        // The marker's screen position before any camera move, so all offsets below are relative
        // to the current view.
        val screenCoordinate = projection.pixelForCoordinate(point)
        val sheetPosition = (getMainViewModel().sheetState.value as SheetState).position
        val size = markerSize
        val correction = centerCorrection
        val view: View = mapView
        val padding = edgePadding
        // シートが中間位置でマーカーが表示可能領域の外にあるときだけカメラを動かす
        val needsMove: Boolean
        // The camera only moves when the sheet is in the middle position. The visible box runs
        // from edgePadding to width minus edgePadding across, and from the top map padding plus
        // centerCorrection to height minus (markerSize + centerCorrection) down. An empty range on
        // either axis means no move.
        if (sheetPosition == SheetPosition.MIDDLE) {
            val maxX = view.width - padding
            if (!(padding > maxX)) {
                val x = screenCoordinate.x
                // Being outside horizontally is enough to move. The vertical range is checked only
                // when x is inside.
                if (!(padding <= x) || !(x <= maxX)) {
                    needsMove = true
                } else {
                    val minY = (getMainViewModel().mapPadding.value as MapPadding).top + correction
                    val maxY = view.height - (size + correction)
                    if (!(minY > maxY)) {
                        val y = screenCoordinate.y
                        needsMove = !(minY <= y && y <= maxY)
                    } else {
                        needsMove = false
                    }
                }
            } else {
                needsMove = false
            }
        } else {
            needsMove = false
        }
        if (needsMove) {
            val mapPadding = getMainViewModel().mapPadding.value as MapPadding
            val maxX = view.width - padding
            val minX = edgePadding
            if (!(minX > maxX)) {
                // Clamping gives the nearest point inside the box, and the camera shifts by the
                // gap between that point and the marker.
                val bboxX = CoreUtils.clamp(screenCoordinate.x, minX, maxX)
                val minY = mapPadding.top + correction
                val maxY = view.height - (size + correction)
                if (!(minY > maxY)) {
                    val bboxY = CoreUtils.clamp(screenCoordinate.y, minY, maxY)
                    val width = view.width
                    val left = mapPadding.left
                    // Pixel center of the area left after map padding. For example, width 1080
                    // with left and right padding of 0 gives 540.
                    val centerX = (width - left - mapPadding.right) / 2 + left
                    val height = view.height
                    val top = mapPadding.top
                    val centerY = (height - top - mapPadding.bottom) / 2 + top
                    // Worked example: width 1080, edgePadding 32, marker at x 1100 gives bboxX
                    // 1048 and a new center pixel of 540 + 52 = 592. After the move the marker
                    // sits at x 1048, just inside the box.
                    val center =
                        projection.coordinateForPixel(
                            ScreenCoordinate(
                                centerX - (bboxX - screenCoordinate.x),
                                centerY - (bboxY - screenCoordinate.y),
                            ),
                        )
                    val options = CameraOptions.Builder()
                        .center(center)
                        .build()
                    // The camera is recentered before the sheet state is updated below.
                    animateCamera(projection, options)
                }
            }
        }
        // 0 and 1 are Android's click sound and TYPE_VIEW_CLICKED, which give the same feedback as
        // a tap on the view.
        view.playSoundEffect(0)
        view.sendAccessibilityEvent(1)
        val sheetViewModel = sheetViewModelLazy.value as SheetViewModel
        // The selected id is updated before the selection event is posted, so observers of the
        // event already see the new id.
        sheetViewModel.selectedMarkerId.update(null, markerId)
        sheetViewModel.markerSelectedEvent.post(Unit)
        @Suppress("UNCHECKED_CAST")
        val markers =
            CollectionUtils.currentValue((sheetViewModelLazy.value as SheetViewModel).markerItems) as List<MarkerItem>?
        val selectedIndex = if (markers != null) {
            // indexOfFirst returns -1 when no item has this id. The index is passed as index + 1
            // to forPosition below.
            markers.indexOfFirst { it.id == markerId }
        } else {
            null
        }
        // Null only when the marker list has no current value, and in that case no event is sent.
        if (selectedIndex != null) {
            val logger = (markerViewModelLazy.value as MarkerViewModel).logger
            val index = selectedIndex
            logger.tracker.eventSender.send(
                MarkerViewModel.clickEventTypes.forPosition(index + 1),
                Collections.singletonMap("id", markerId),
            )
        }
    }

    /** カメラの中心位置を ViewModel に通知する */
    fun updateCurrentLocation() {
        getMainViewModel().cameraMoved.post(true)
        val mainViewModel = getMainViewModel()
        val center = mapboxMap.cameraState.center
        mainViewModel.cameraCenter.post(GeoJsonConverter.toLatLng(center))
        // Removing before reposting debounces the task. Repeated calls keep pushing clearRunnable
        // back, so it runs once, 500 ms after the last call.
        mapView.removeCallbacks(clearRunnable)
        mapView.postDelayed(clearRunnable, 500L)
    }

    /** 地図の中心位置を取得する．取得できない場合は既定の座標を返す */
    suspend fun resolveCenterLocation(): LatLng {
        // Tries the saved location first, then the suspend provider, then a fixed coordinate. The
        // provider is called only when no location is saved, and the fixed coordinate is used only
        // when the provider returns null.
        return getMainViewModel().savedLocation.location
            ?: locationProvider()
            ?: LatLng(35.681382, 139.766084)
    }

    companion object {
        /**
         * Water masking layers that applyLayerVisibility shows or hides together.
         */
        @JvmField
        val MASKING_LAYER_IDS = listOf("yj_weather_masking_ferry", "yj_weather_masking_waterway", "yj_weather_masking_water")

        /**
         * Message types for which the masking layers are shown.
         */
        @JvmField
        val MASKING_MESSAGE_TYPES = setOf(MessageType.SNOW_DEPTH, MessageType.QUAKE)

        /**
         * fromLngLat takes longitude first, so this point is longitude 135, latitude 35.
         */
        @JvmField
        val INITIAL_CENTER: Point =
            Point.fromLngLat(135.0, 35.0)

        /**
         * Skips null features, so the collection can hold fewer entries than the input. An empty
         * input gives an empty collection.
         */
        @JvmStatic
        fun toFeatureCollection(list: List<LatLng>): FeatureCollection {
            val list1 = ArrayList<Feature>()
            for (element in list) {
                val feature = Feature.fromGeometry(GeoJsonConverter.toPoint(element))
                if (feature != null) {
                    list1.add(feature)
                }
            }
            val collection = FeatureCollection.fromFeatures(list1)
            return collection
        }

        /**
         * Example: LIGHTNING shows overlay-black and area markers and hides masking. TYPHOON hides
         * all three. QUAKE hides overlay-black and shows area markers and masking.
         */
        @JvmStatic
        fun applyLayerVisibility(style: Style, tf: MessageType) {
            setLayerVisibility(style, "overlay-black", tf == MessageType.LIGHTNING)
            setLayerVisibility(style, "AREA_MARKER_LAYER", tf != MessageType.TYPHOON)
            val contains = MASKING_MESSAGE_TYPES.contains(tf)
            val iterator = MASKING_LAYER_IDS.iterator()
            while (iterator.hasNext()) {
                setLayerVisibility(style, iterator.next(), contains)
            }
        }
    }
}
