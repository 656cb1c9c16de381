/*
 * Draws weather reports on a Mapbox map in two ways: as symbol features in a GeoJSON source, with
 * styling keyed by the marker theme and the selection, and as comment balloons attached as view
 * annotations. Setting kizashiData starts the flow: once a style is loaded, refreshStyleSource
 * rebuilds the features from a latitude-sorted snapshot and then calls updateAnnotations, which
 * keeps only commented reports inside the current visible bounds. Camera changes recompute those
 * bounds in updateVisibleArea. Selecting a report with flyToReport moves the card pager and the
 * camera and rebuilds the features so the selection properties follow. One of initializeForMap or
 * initializeForTimeline must run first, since both load the style that every drawing step needs.
 */
package jp.co.weltalin.android.weather.ui.kizashi.map

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.SoundEffectConstants
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import unnamed.Area
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapView
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.Style
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.getLayer
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.animation.flyTo
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import com.mapbox.maps.plugin.gestures.gestures
import com.mapbox.maps.viewannotation.geometry
import com.mapbox.maps.viewannotation.viewAnnotationOptions
import androidx.core.content.ContextCompat
import icon.MarkerIconProvider
import jp.co.weltalin.android.weather.core.radar.weugc.WeugcChoiceId
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.LayerAnchors
import jp.co.weltalin.android.weather.log.logger.EventLogger
import jp.co.weltalin.android.weather.type1.R
import keys.MarkerThemeKeys
import kizashi.KizashiData
import kizashi.KizashiReport
import kizashi.LatLng
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import repository.CurrentAreaCacheRepository
import theme.MarkerTheme
import theme.ThemeCatalog
import java.util.Locale
import kotlin.math.hypot

class KizashiMapManager(
    val fragment: Fragment,
    val mapView: MapView,
    val area: Area,
    val currentAreaCacheRepository: CurrentAreaCacheRepository,
) {
    /** Context of the map view */
    val context = mapView.context
    /**
     * Renders the POI and selected-marker bitmaps that addMarkerImages registers in the style.
     */
    val markerIconProvider = MarkerIconProvider(context)

    /** Mapbox map object */
    val mapboxMap = mapView.mapboxMap

    /** Mapbox style */
    var mapStyle: Style? = null

    /** The reports shown: setting them redraws the markers. */
    var kizashiData: KizashiData? = null
        set(value) {
            // The field is stored before the refresh because refreshStyleSource reads kizashiData.
            // Before the style is loaded nothing is redrawn, and the new data is drawn whenever
            // refreshStyleSource next runs with a style.
            field = value
            mapStyle?.let { refreshStyleSource(it, false) }
        }

    /**
     * Compared with each report's userId to set the MY_REPORT feature property.
     */
    var myReportId: String? = null

    /**
     * When true, updateVisibleArea uses the whole view, with no top margin and no card strip
     * removed.
     */
    var timelineMode = false

    /** Cards showing the comments of the reports */
    var reportPager: MapCardManager? = null

    /**
     * When true, updateVisibleArea returns at once, so camera changes no longer update the bounds
     * or call the callbacks.
     */
    var isReleased = false

    /**
     * Normalized theme key from the last feature build; refreshStyleSource compares it to decide
     * whether a rebuild can be skipped.
     */
    var previousSelectionKey: String = ""

    /**
     * Snapshot of all reports sorted by ascending latitude, from which every feature list is
     * built.
     */
    var lastReports: List<KizashiReport> = emptyList()
    /**
     * Balloon targets drawn last; updateAnnotations stops early when the new targets match this
     * list.
     */
    var displayedReports: List<KizashiReport> = emptyList()
    /**
     * Receives latitude, longitude and zoom of the camera center after each visible-area update.
     */
    var onCameraChanged: (Double, Double, Double) -> Unit = { _, _, _ -> }
    var onCenterChanged: (Point) -> Unit = {}
    val pendingRunnable = Runnable { updateAnnotations() }
    /**
     * Id of the selected report; it sets the INDEX and NAME_SELECTED properties in buildFeatures.
     */
    var selectedId: String = ""

    /**
     * Maps a report id to its balloon view so balloons can be reused or removed without rebuilding
     * them all.
     */
    val annotationViews = LinkedHashMap<String, View>()
    /**
     * Top margin and comment card height, in pixels, mark the strips of the map view that are left
     * out of the visible area outside timeline mode.
     */
    val topMargin = context.resources.getDimension(R.dimen.kizashi_map_area_margin_top).toDouble()
    val commentCardHeight = context.resources.getDimension(R.dimen.kizashi_map_comment_card_height).toDouble()
    /**
     * Corner coordinates used by updateAnnotations to keep only balloons that fall inside the
     * visible part of the map.
     */
    var visibleBounds: VisibleBounds = VisibleBounds.Empty

    // To determine if the specified report is focused with the short fly distance.
    val shortFlyDistance = context.resources.getDimension(R.dimen.kizashi_map_short_fly_distance)

    /**
     * The same instance as markerIconProvider.
     */
    val imageRenderer = markerIconProvider

    var markerTheme = MarkerTheme.Default

    /**
     * Alpha given to newly created balloons; at 0 they are also made gone. Balloons that already
     * exist keep their values.
     */
    var balloonAlpha: Float = 1.0f

    suspend fun setInitialCamera(savedInstanceState: Bundle?, initialZoom: Double) {
        // runCatching also covers a missing key on older APIs, where the cast of null throws;
        // either way the result is null and the fallback camera is built.
        val cameraState = savedInstanceState?.runCatching {
            // Camera kept across a configuration change
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable("KEY_CAMERA_POSITION", CameraOptions::class.java)
            } else {
                @Suppress("DEPRECATION")
                getSerializable("KEY_CAMERA_POSITION") as CameraOptions
            }
        }?.getOrNull() ?: run {
            // Initial display: out-of-range zoom levels fall back to the default
            val latLng = makeCenterGeolocation()
            // The range is inclusive and matches the bounds set in initializeForMap: 12.0 is kept,
            // while 15.0 or 2.5 becomes 10.0.
            val zoomLevel = if (initialZoom in 3.0..12.0) initialZoom else 10.0
            CameraOptions.Builder().apply {
                center(Point.fromLngLat(latLng.lng, latLng.lat))
                zoom(zoomLevel)
            }.build()
        }
        // If no state was saved, this waits on makeCenterGeolocation, which may suspend until the
        // address flow emits.
        mapboxMap.setCamera(cameraState)
    }

    /**
     * Registers, for each theme item, a POI image, a POI-with-comment image and selected images
     * named by prefix plus item.name, so an item named A gets POI_IMAGE_A and POI_COMMENT_IMAGE_A.
     */
    fun addMarkerImages(style: Style) {
        // The four weather drawables are loaded once before the loop and are used only for items
        // without a fallbackIcon; getDrawable throws if a resource cannot be loaded.
        val drawableSunny = getDrawable(R.drawable.ic_poi_selected_sunny)
        val drawableCloudy = getDrawable(R.drawable.ic_poi_selected_cloudy)
        val drawableRainy = getDrawable(R.drawable.ic_poi_selected_rainy)
        val drawableSnowy = getDrawable(R.drawable.ic_poi_selected_snowy)
        markerTheme.items.forEach { item ->
            val poiMarker = imageRenderer.createPoiImage(item.resId, false)
            style.addImage(getPoiImageId(item.name), poiMarker)
            val poiMarkerVisited = imageRenderer.createPoiCommentImage(item.resId, false)
            style.addImage(getPoiCommentImageId(item.name), poiMarkerVisited)

            val drawable = item.fallbackIcon
            // An item with its own fallback icon gets one selected image; any other item gets
            // four, one for each weather kind.
            if (drawable != null) {
                val poSelectImage = imageRenderer.createSelectedPoiImage(item.resId, drawable, false)
                style.addImage("POI_SELECT_IMAGE_" + item.name, poSelectImage)
            } else {
                val poSelectSunnyImage = imageRenderer.createSelectedPoiImage(item.resId, drawableSunny, false)
                style.addImage("POI_SELECT_SUNNY_IMAGE_" + item.name, poSelectSunnyImage)
                val poSelectCloudyImage = imageRenderer.createSelectedPoiImage(item.resId, drawableCloudy, false)
                style.addImage("POI_SELECT_CLOUDY_IMAGE_" + item.name, poSelectCloudyImage)
                val poSelectRainyImage = imageRenderer.createSelectedPoiImage(item.resId, drawableRainy, false)
                style.addImage("POI_SELECT_RAINY_IMAGE_" + item.name, poSelectRainyImage)
                val poSelectSnowyImage = imageRenderer.createSelectedPoiImage(item.resId, drawableSnowy, false)
                style.addImage("POI_SELECT_SNOWY_IMAGE_" + item.name, poSelectSnowyImage)
            }
        }
    }

    /**
     * Creates the image to share.
     *
     * @return the created image
     */
    suspend fun createShareImage(): Result<Bitmap> = suspendCancellableCoroutine { cont ->
        mapStyle?.let { style ->
            LayerAnchors.setVisibility(style, "AREA_MARKER_LAYER", false)
        }
        // The coroutine stays suspended until ShareImageRunnable resumes cont. It is posted so it
        // runs on a later pass of the view's message queue, after the layer visibility change;
        // this method does not show the layer again.
        mapView.post(ShareImageRunnable(this, cont))
    }

    /**
     * Recomputes the visible geographic range from two screen corners and passes the camera state
     * to both callbacks.
     */
    fun updateVisibleArea() {
        if (isReleased) return
        onCenterChanged(mapboxMap.cameraState.center)

        val px = if (timelineMode) {
            listOf(
                ScreenCoordinate(0.0, 0.0),
                ScreenCoordinate(mapView.width.toDouble(), mapView.height.toDouble())
            )
        } else {
            // Example: with a view height of 2000 px, a topMargin of 100 and a commentCardHeight
            // of 400, only rows 100 to 1600 count as visible.
            listOf(
                ScreenCoordinate(0.0, topMargin),
                ScreenCoordinate(mapView.width.toDouble(), mapView.height - commentCardHeight)
            )
        }
        // The first coordinate is the top-left corner of the chosen strip and the second is the
        // bottom-right corner.
        val bounds = mapboxMap.coordinatesForPixels(px)
        visibleBounds = VisibleBounds(bounds[0].latitude(), bounds[0].longitude(), bounds[1].latitude(), bounds[1].longitude())

        onCameraChanged(mapboxMap.cameraState.center.latitude(), mapboxMap.cameraState.center.longitude(), mapboxMap.cameraState.zoom)
    }

    fun getDrawable(id: Int) = ContextCompat.getDrawable(context, id)!!

    // region LifeCycle
    fun initializeForMap(
        savedInstanceState: Bundle?,
        initialZoom: Double,
        poiLogger: EventLogger.PoiLogger
    ) {
        timelineMode = false
        // The zoom limits 3 to 12 match the range accepted by setInitialCamera.
        val cameraPositionBound = CameraBoundsOptions.Builder()
            .let {
                it.maxZoom(12.0)
                it.minZoom(3.0)
                it.build()
            }
        mapboxMap.setBounds(cameraPositionBound)
        // The camera is set in a coroutine tied to the view lifecycle because the current address
        // may have to be awaited; the style loads without waiting for it.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            setInitialCamera(savedInstanceState, initialZoom)
        }
        loadMapStyle()
        mapboxMap.subscribeCameraChanged { updateVisibleArea() }
        mapboxMap.addOnMapClickListener(
            KizashiMapClickListener(
                this,
                poiLogger
            )
        )

        // The gesture focal point is set to the view center once the size is known, so zoom
        // gestures scale around the middle of the map.
        mapView.doOnLayout {
            val centerX = it.width / 2.0
            val centerY = it.height / 2.0
            mapView.gestures.updateSettings { focalPoint = ScreenCoordinate(centerX, centerY) }
        }
    }

    /**
     * Unlike the map mode, this sets no zoom bounds, no click listener and no camera subscription,
     * and it always starts at zoom 10.
     */
    fun initializeForTimeline() {
        timelineMode = true
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            val focusPoint = makeCenterGeolocation()
            val cameraState = CameraOptions.Builder()
                .let {
                    it.center(Point.fromLngLat(focusPoint.lng, focusPoint.lat))
                    it.zoom(10.0)
                    it.build()
                }
            mapboxMap.setCamera(cameraState)
        }
        loadMapStyle()
    }

    fun loadMapStyle() {
        mapboxMap.subscribeMapLoadingError(MapLoadErrorListener(this))
        // Only the first configured locale decides the style: Japanese gets the first URL and
        // every other language the second.
        val styleUrl = if (context.resources.configuration.locales[0].language == Locale.JAPANESE.language) {
            "mapbox://styles/example-account/clktd3pc200dh01pm2vuo4tig"
        } else {
            "mapbox://styles/example-account/ck3pijduy0lzd1cnsblbvqs96"
        }
        val style = style(styleUrl) {}
        // MapLoadCallback receives this manager; the style layers and sources used elsewhere are
        // looked up by id only after loading.
        mapboxMap.loadStyle(style, MapLoadCallback(this))
    }

    /**
     * Returns the current location when location permission is granted and its area matches
     * the registered area; otherwise the location of the registered area.
     */
    suspend fun makeCenterGeolocation(): LatLng {
        if (!Locations.hasPermission(context)) {
            return area.toLatLng()
        }
        // Waits for the first cached address; the current location is used only if its area code
        // equals the registered area's code.
        val geolocation = currentAreaCacheRepository.addressFlow.first()
        return if (area.code == geolocation.code) {
            geolocation.toLatLng()
        } else {
            area.toLatLng()
        }
    }

    private fun Area.toLatLng(): LatLng {
        return LatLng(latitude.toDouble(), longitude.toDouble())
    }
    // endregion

    fun flyToReport(reportId: String, focusPoint: Point) {
        // The distance between the current center and the target is measured in screen pixels, so
        // it depends on the zoom level.
        val current = mapboxMap.cameraState.center
        val currentPixel = mapboxMap.pixelForCoordinate(current)
        val focusPixel = mapboxMap.pixelForCoordinate(focusPoint)
        // The result sets the second delay passed to bottomSheetHelper.show: 300 ms when the
        // distance exceeds shortFlyDistance, 0 otherwise.
        val isShortFly = hypot(currentPixel.x - focusPixel.x, currentPixel.y - focusPixel.y).toFloat() > shortFlyDistance
        reportPager?.run {
            val currentItems = cardAdapter.currentList
            val reportIndex = currentItems.indexOfFirst { it.report.id == reportId }
            // When the report is not among the current cards, a single card built from the full
            // report list replaces them. If the id is also missing from that list, the cards stay
            // as they are but the camera still flies.
            if (reportIndex < 0) {
                reports.find { it.id == reportId }?.let { selected ->
                    val label = tagResolver?.entryFor(selected.tagId)?.label
                    cardAdapter.submitList(listOf(MapCardItem(selected, label)))
                    selectedTag = reportId
                    bottomSheetHelper.show(200L, if (isShortFly) 300L else 0L)
                }
            } else {
                // The page change is animated only while the card area has a measured height;
                // otherwise the pager jumps and WindEntryReleaser is posted to it.
                if (bottomSheetHelper.cardTop.height != 0) {
                    pager.setCurrentItem(reportIndex, true)
                } else {
                    pager.setCurrentItem(reportIndex, false)
                    pager.post(WindEntryReleaser(this))
                }
                selectedTag = reportId
                bottomSheetHelper.show(200L, if (isShortFly) 300L else 0L)
            }
        }
        val cameraState = CameraOptions.Builder().center(focusPoint).build()
        mapboxMap.flyTo(cameraState)
        mapView.playSoundEffect(SoundEffectConstants.CLICK)
        mapView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
        // selectedId is set before the features are rebuilt so buildFeatures marks the new
        // selection.
        selectedId = reportId
        updateGeoJsonSource()
    }

    /**
     * Re-registers the marker images for the new theme, replaces the symbol layer and forces a
     * feature rebuild. Without a loaded style only the theme is stored.
     */
    fun applyMapState(state: MarkerTheme) {
        markerTheme = state
        val style = mapStyle ?: return
        addMarkerImages(style)
        // The layer is removed first so it can be added again under the same id with the new
        // theme's styling.
        if (style.getLayer("KIZASHI_LAYER") != null) {
            style.removeStyleLayer("KIZASHI_LAYER")
        }
        val builder = symbolLayer("KIZASHI_LAYER", "KIZASHI_SOURCE", KizashiLayerStyler(this))
        LayerAnchors.addLayer(style, builder, "yj_weather_kizashi_poi_anchor")
        refreshStyleSource(style, true)
    }

    /**
     * Builds one point feature per report that transform maps to properties; a null result drops
     * the report. INDEX is 1 for the selected report and minus the list position for the rest, so
     * for A, B, C with B selected the values are 0, 1 and -2.
     */
    fun buildFeatures(list: List<KizashiReport>, transform: Function1<KizashiReport, JsonObject?>): ArrayList<Feature> {
        val arrayList = ArrayList<Feature>()
        for (indexedValue in list.withIndex()) {
            val index: Int = indexedValue.index
            val report: KizashiReport = indexedValue.value
            val jsonObject = transform.invoke(report)
            val feature = if (jsonObject != null) {
                val point = Point.fromLngLat(report.location.lng, report.location.lat)
                val isSelected = report.id == selectedId
                jsonObject.addProperty("INDEX", if (isSelected) 1 else -index)
                jsonObject.addProperty("MY_REPORT", report.userId == myReportId)
                jsonObject.addProperty("NAME_HAS_COMMENT", report.comment.length > 0)
                jsonObject.addProperty("NAME_SELECTED", report.id == selectedId)
                Feature.fromGeometry(point, jsonObject, report.id)
            } else {
                null
            }
            if (feature != null) {
                arrayList.add(feature)
            }
        }
        return arrayList
    }

    fun updateAnnotations() {
        if (mapStyle == null) return
        val data = kizashiData
        if (data == null) {
            mapView.viewAnnotationManager.removeAllViewAnnotations()
            annotationViews.clear()
            val empty = emptyList<KizashiReport>()
            displayedReports = empty
            reportPager?.run {
                reports = empty
                showReports(empty, null)
            }
            return
        }

        // The pager always gets every commented report, while it is shown only those inside the
        // visible area.
        val all = data.reports.filter { it.comment.isNotEmpty() }
        reportPager?.run {
            reports = all
        }
        val targets = all.filter {
            val bounds = visibleBounds
            // An inverted or empty range keeps every report
            bounds.north <= bounds.south || bounds.west >= bounds.east ||
                (it.location.lat <= bounds.north && bounds.south <= it.location.lat &&
                    it.location.lng <= bounds.east && bounds.west <= it.location.lng)
        }
        reportPager?.showReports(targets, markerTheme.findCatalog(MarkerThemeKeys.normalize(data.themeId ?: "")))
        // This compares ids and flags in order, so changes to comment text alone do not recreate
        // balloons.
        if (displayedReports.isSameReports(targets)) return
        displayedReports = targets
        // Balloons are ordered from north to south, so southern ones get a higher translationZ and
        // are drawn above: latitudes 35, 34 and 33 give 0, 1 and 2.
        val items = targets.asSequence().distinctBy { it.id }.toList().sortedByDescending { it.location.lat }
        // Balloons whose report is no longer a target are removed from the map and from the cache
        // before new ones are created.
        val removingViews = annotationViews.filter { entry ->
            items.none { it.id == entry.key }
        }
        removingViews.forEach {
            mapView.viewAnnotationManager.removeViewAnnotation(it.value)
            annotationViews.remove(it.key)
        }
        items.forEachIndexed { index, item ->
            val view = annotationViews[item.id] ?: run {
                // Create a ViewAnnotation
                val options = viewAnnotationOptions {
                    geometry(Point.fromLngLat(item.location.lng, item.location.lat))
                    variableAnchors(
                        listOf(
                            ViewAnnotationAnchorConfig.Builder()
                                .anchor(ViewAnnotationAnchor.BOTTOM)
                                .offsetY(context.resources.getDimensionPixelSize(R.dimen.kizashi_map_comment_offset).toDouble())
                                .build()
                        )
                    )
                    allowOverlap(true)
                }
                mapView.viewAnnotationManager.addViewAnnotation(
                    R.layout.item_kizashi_comment_balloon,
                    options
                ).apply {
                    val textView = findViewById<TextView>(R.id.text)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.text))
                    textView.text = item.comment
                    // The report is stored as the view tag.
                    tag = item
                    alpha = balloonAlpha
                    isGone = balloonAlpha == 0f
                }.also {
                    annotationViews[item.id] = it
                }
            }
            // The stacking order of annotations follows translationZ
            view.translationZ = index.toFloat()
        }
    }

    /**
     * Lists count as the same only when they have the same length and the same id and flag at each
     * position, so [A, B] and [B, A] differ.
     */
    private fun List<KizashiReport>.isSameReports(other: List<KizashiReport>): Boolean {
        if (size != other.size) return false
        for (i in indices) {
            val a = this[i]
            val b = other[i]
            if (a.id != b.id || a.flag != b.flag) return false
        }
        return true
    }

    /**
     * Rebuilds the features from lastReports without the change check or the balloon update.
     * flyToReport uses it because the selection properties depend on selectedId, not on the report
     * list.
     */
    fun updateGeoJsonSource() {
        val style = mapStyle ?: return
        val data = kizashiData
        val themeId = data?.themeId ?: ""
        val themeKey = MarkerThemeKeys.normalize(themeId)
        previousSelectionKey = themeKey
        // Without the source nothing is drawn, but previousSelectionKey has already been updated.
        val source = style.getSourceAs<GeoJsonSource>("KIZASHI_SOURCE") ?: return
        val features = when {
            data == null -> emptyList<Feature>()
            // With an empty theme key the properties depend only on the weather kind. A key
            // without a catalog uses the KIND_TAG ids, and a key with a catalog uses ids from the
            // report's tag entry.
            themeKey.isEmpty() -> buildFeatures(lastReports) { report: KizashiReport ->
                buildKindProperties(report.choiceId)
            }
            else -> {
                val catalog = markerTheme.findCatalog(themeKey)
                if (catalog == null) {
                    buildFeatures(lastReports) { report: KizashiReport ->
                        buildKindTagProperties(report.choiceId)
                    }
                } else {
                    buildFeatures(lastReports) { item: KizashiReport ->
                        buildReportProperties(item, catalog) }
                }
            }
        }
        source.featureCollection(FeatureCollection.fromFeatures(features))
    }

    /**
     * Rebuilds the features when force is set or when the theme key or the sorted report list has
     * changed. It then updates the balloons, which refresh on their own change check.
     */
    fun refreshStyleSource(style: Style, force: Boolean) {
        val data = kizashiData
        val reportList: Iterable<KizashiReport> = data?.reports ?: emptyList()

        // Sorting by ascending latitude fixes the feature order and the INDEX values, and makes
        // the change check independent of the order of the input list.
        val reports = reportList.sortedBy { it.location.lat }
        val signature = MarkerThemeKeys.normalize(data?.themeId ?: "")
        // Skip the refresh while neither the theme nor the marker list has changed
        if (!force && signature == previousSelectionKey && reports.isSameReports(lastReports)) return
        previousSelectionKey = signature
        lastReports = reports
        // If the source is missing the snapshot is still saved, and only the balloons are updated.
        val source = style.getSourceAs<GeoJsonSource>("KIZASHI_SOURCE")
        if (source != null) {
            val features = when {
                data == null -> emptyList<Feature>()
                signature.isEmpty() -> buildFeatures(lastReports) { item: KizashiReport ->
                    buildKindProperties(item.choiceId)
                }
                else -> {
                    val catalog = markerTheme.findCatalog(signature)
                    if (catalog == null) {
                        buildFeatures(lastReports) { item: KizashiReport -> buildKindTagProperties(item.choiceId) }
                    } else {
                        buildFeatures(lastReports) { item: KizashiReport ->
                            buildReportProperties(item, catalog) }
                    }
                }
            }
            source.featureCollection(FeatureCollection.fromFeatures(features))
        }
        updateAnnotations()
    }

    private companion object {

        private fun getKindImageId(kind: String): String {
            return "KIND_" + kind
        }

        private fun getSunnyKindImageId(kind: String): String {
            return "KIND_SUNNY_" + kind
        }

        private fun getCloudyKindImageId(kind: String): String {
            return "KIND_CLOUDY_" + kind
        }

        private fun getRainyKindImageId(kind: String): String {
            return "KIND_RAINY_" + kind
        }

        private fun getSnowyKindImageId(kind: String): String {
            return "KIND_SNOWY_" + kind
        }

        private fun getPoiImageId(kind: String): String {
            return "POI_IMAGE_" + kind
        }

        private fun getPoiCommentImageId(kind: String): String {
            return "POI_COMMENT_IMAGE_" + kind
        }

        /**
         * A fallback entry gets one id for every weather, such as KIND_N for name N; any other
         * entry gets a weather-specific id, such as KIND_SUNNY_N for a sunny report. Choices other
         * than the four weather kinds return null, which drops the report from the map.
         */
        private fun buildReportProperties(
            report: KizashiReport,
            catalog: ThemeCatalog
        ): JsonObject? {
            val theme = catalog.entryFor(report.tagId)
            val name = theme.name
            return when {
                theme.isFallback -> JsonObject().apply {
                    addProperty("PROPERTY", getKindImageId(name))
                }
                else -> when (report.choiceId) {
                    WeugcChoiceId.SUNNY -> JsonObject().apply {
                        addProperty("PROPERTY", getSunnyKindImageId(name))
                    }
                    WeugcChoiceId.CLOUDY -> JsonObject().apply {
                        addProperty("PROPERTY", getCloudyKindImageId(name))
                    }
                    WeugcChoiceId.RAINY -> JsonObject().apply {
                        addProperty("PROPERTY", getRainyKindImageId(name))
                    }
                    WeugcChoiceId.SNOWY -> JsonObject().apply {
                        addProperty("PROPERTY", getSnowyKindImageId(name))
                    }
                    else -> null
                }
            }
        }

        /**
         * Used when a theme key has no catalog. Each of the four weather kinds maps to a fixed
         * KIND_TAG id, and any other choice returns null.
         */
        private fun buildKindTagProperties(choiceId: WeugcChoiceId): JsonObject? {
            return when (choiceId) {
                WeugcChoiceId.SUNNY -> {
                    JsonObject().apply {
                        addProperty("PROPERTY", "KIND_TAG_SUNNY")
                    }
                }
                WeugcChoiceId.CLOUDY -> {
                    JsonObject().apply {
                        addProperty("PROPERTY", "KIND_TAG_CLOUDY")
                    }
                }
                WeugcChoiceId.RAINY -> {
                    JsonObject().apply {
                        addProperty("PROPERTY", "KIND_TAG_RAINY")
                    }
                }
                WeugcChoiceId.SNOWY -> {
                    JsonObject().apply {
                        addProperty("PROPERTY", "KIND_TAG_SNOWY")
                    }
                }
                else -> null
            }
        }

        /**
         * Used when no theme is set. The property is just the weather name, and any other choice
         * returns null, so that report gets no feature.
         */
        private fun buildKindProperties(choiceId: WeugcChoiceId): JsonObject? {
            return when (choiceId) {
                WeugcChoiceId.SUNNY -> {
                    JsonObject().apply {
                        addProperty("PROPERTY", "SUNNY")
                    }
                }
                WeugcChoiceId.CLOUDY -> {
                    JsonObject().apply {
                        addProperty("PROPERTY", "CLOUDY")
                    }
                }
                WeugcChoiceId.RAINY -> {
                    JsonObject().apply {
                        addProperty("PROPERTY", "RAINY")
                    }
                }
                WeugcChoiceId.SNOWY -> {
                    JsonObject().apply {
                        addProperty("PROPERTY", "SNOWY")
                    }
                }
                else -> null
            }
        }
    }
}
