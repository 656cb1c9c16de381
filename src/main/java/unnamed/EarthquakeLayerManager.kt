/*
 * Shows an earthquake on a Mapbox map while the radar is in quake mode: an epicenter marker,
 * per-intensity icons for forecast areas, cities and observation points from a vector tileset, and
 * an optional filled estimate layer from a tileset chosen by region and version. Mode and style
 * callbacks decide when addLayers builds the fixed sources, layers and images and when clearLayers
 * removes them. updateLayers then rebuilds the layers that depend on forecastData. A launched job
 * waits for the first fully rendered frame after the layers are added and signals a conflated
 * channel, which waitThenCheck reads with a timeout.
 */
package unnamed

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import com.mapbox.bindgen.Expected
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapView
import com.mapbox.maps.QueriedRenderedFeature
import com.mapbox.maps.RenderMode
import com.mapbox.maps.Style
import com.mapbox.maps.coroutine.renderFrameFinishedEvents
import com.mapbox.maps.extension.style.expressions.dsl.generated.match
import com.mapbox.maps.extension.style.expressions.generated.Expression
import com.mapbox.maps.extension.style.layers.generated.SymbolLayer
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.layers.generated.symbolLayer
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource
import com.mapbox.maps.extension.style.sources.generated.geoJsonSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import com.mapbox.maps.extension.style.sources.getSourceAs
import com.mapbox.maps.plugin.animation.MapAnimationOptions.Companion.mapAnimationOptions
import com.mapbox.maps.plugin.animation.easeTo
import jp.co.weltalin.android.weather.core.radar.RadarMode
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.ModeController
import jp.co.weltalin.android.weather.type1.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Keeps two rules: style is non-null only for a style whose URI equals styleUri, and layersAdded
 * is true from addLayers until clearLayers, so clearing never runs twice on the same layers.
 */
class EarthquakeLayerManager(
    val mapView: MapView,
    val styleUri: String,
    val scope: CoroutineScope,
) : ModeController {

    val context = mapView.context
    /**
     * The style the layers live in; onStyleChanged sets it, and both addLayers and clearLayers do
     * nothing while it is null.
     */
    var style: Style? = null
    /**
     * Last mode seen, so that a repeated mode change does no work and a new matching style knows
     * whether to add layers.
     */
    var isQuake = false
    /**
     * Set before the layers are built and reset before they are removed, so clearLayers on a style
     * that never got layers returns at once.
     */
    var layersAdded = false
    /**
     * Ids of the current estimate layer and source, which vary with region and version and so
     * cannot sit in the fixed id lists; null when no estimate is shown.
     */
    var estimateLayerId: String? = null
    var estimateSourceId: String? = null
    /**
     * Read only by updateLayers and addEstimateLayers; assigning it redraws nothing, so
     * updateLayers must run after it changes.
     */
    var forecastData = DailyWeatherDetail.EMPTY
    /**
     * Its observation value is the newest issue time that still gets an estimate layer.
     */
    var cutoff = EarthquakeLayerSet.DEFAULT

    /** The camera's padding around the earthquake. */
    val updater = lazy {
        // Pixel sizes read from dimension resources on first use; left and right share one size,
        // top and bottom the other.
        val horizontal = context.resources.getDimensionPixelSize(2131166486).toDouble()
        val vertical = context.resources.getDimensionPixelSize(2131166487).toDouble()
        EdgeInsets(horizontal, vertical, horizontal, vertical)
    }
    /**
     * Starts as a plain Job so cancel() is always callable; addLayers replaces it with the
     * frame-watching coroutine.
     */
    var job: Job = Job()

    /** Gets a signal once the map has drawn a full frame after the layers were added. */
    var featureBuffer = Channel<Unit>(Channel.CONFLATED)

    /**
     * Acts only on a change into or out of QUAKE; any other mode change while not in quake mode
     * leaves isQuake false and returns.
     */
    override fun onRadarModeChanged(mode: RadarMode) {
        val nowQuake = mode == RadarMode.QUAKE
        if (isQuake == nowQuake) return
        isQuake = nowQuake

        if (nowQuake) {
            addLayers()
        } else {
            clearLayers()
        }
    }

    /**
     * Clears first while this.style is still the old style, so the removals reach the style the
     * layers were added to; a style with another URI or null disables drawing until a matching one
     * arrives.
     */
    override fun onStyleChanged(style: Style?) {
        clearLayers()
        if (style == null || style.styleURI != styleUri) {
            this.style = null
            return
        }
        this.style = style
        if (isQuake) {
            addLayers()
        }
    }

    /**
     * Removes the layers but leaves the scope to its owner; the frame job is cancelled inside
     * clearLayers.
     */
    override fun onDestroy() {
        clearLayers()
    }

    /** Whether the layers were drawn within [timeout] ms. */
    suspend fun waitThenCheck(timeout: Long): Boolean =
        withTimeoutOrNull(timeout) { featureBuffer.receive() } != null

    /**
     * Eases the camera to the given options over 600 ms.
     */
    fun moveCamera(options: CameraOptions) {
        mapView.mapboxMap.easeTo(options, mapAnimationOptions { duration(600L) })
    }

    /**
     * Order matters: layers go before sources, since a source still used by a layer cannot be
     * removed, and the channel is replaced so a signal from an earlier drawing cannot answer a
     * later waitThenCheck.
     */
    fun clearLayers() {
        val currentStyle = style ?: return
        if (!layersAdded) return
        layersAdded = false

        clearEstimate(currentStyle)
        LAYER_IDS.forEach { currentStyle.removeLayerIfPresent(it) }
        SOURCE_IDS.forEach { currentStyle.removeSourceIfPresent(it) }
        MANAGED_IDS.forEach { currentStyle.removeImageIfPresent(it) }
        job.cancel()
        featureBuffer = Channel(Channel.CONFLATED)
    }

    /**
     * Each id is nulled after removal, so a second call removes nothing.
     */
    fun clearEstimate(style: Style) {
        estimateLayerId?.let { style.removeLayerIfPresent(it) }
        estimateLayerId = null
        estimateSourceId?.let { style.removeSourceIfPresent(it) }
        estimateSourceId = null
    }

    /**
     * Ordering: the frame job is started before any layer is added so it cannot miss the first
     * full frame they cause, and updateLayers runs last, after the icon images it names exist.
     */
    fun addLayers() {
        val currentStyle = style ?: return
        layersAdded = true
        // The launched work keeps the buffer that was current when the layers were added
        val buffer = featureBuffer
        // Cancelling the previous watcher keeps at most one coroutine sending for the current
        // drawing.
        job.cancel()

        job = scope.launch {
            // Waits for the first frame drawn in FULL mode, that is with all needed data loaded,
            // not a partial one.
            mapView.mapboxMap.renderFrameFinishedEvents.first { it.renderMode == RenderMode.FULL }
            buffer.send(Unit)
        }

        // Created empty; updateLayers fills it with the epicenter point or an empty collection.
        val epicenterSource = geoJsonSource(SOURCE_EPICENTER)
        currentStyle.addSourceIfAbsent(epicenterSource)

        val epicenterLayer = symbolLayer(LAYER_EPICENTER, SOURCE_EPICENTER) {
            iconAllowOverlap(true)
            iconIgnorePlacement(true)
            iconAnchor(IconAnchor.CENTER)
            iconImage(ICON_EPICENTER)
        }
        currentStyle.addLayerBelow(epicenterLayer, "yj_weather_earthquake_poi_anchor")

        // Both polygon layers are fully transparent, so they draw nothing visible but still place
        // the area and city polygons of the master tileset on the map.
        val areaFill = fillLayer(LAYER_INTENSITY_AREA_POLYGON, SOURCE_MASTER) {
            sourceLayer("forecast_area_polygon")
            fillOpacity(0.0)
        }
        currentStyle.addLayerBelow(areaFill, "yj_weather_earthquake_mesh_anchor")

        val cityFill = fillLayer(LAYER_INTENSITY_CITY_POLYGON, SOURCE_MASTER) {
            sourceLayer("city_polygon")
            fillOpacity(0.0)
        }
        currentStyle.addLayerBelow(cityFill, "yj_weather_earthquake_mesh_anchor")

        // Added if absent, so a source that survived from an earlier style or call is reused.
        val masterSource = vectorSource(SOURCE_MASTER) { url("mapbox://exampleco.earthquake_area_all") }
        currentStyle.addSourceIfAbsent(masterSource)

        addIconImages(currentStyle, AREA_ICON_NAMES, AREA_ICON_RES_IDS)
        addIconImages(currentStyle, POINT_ICON_NAMES, POINT_ICON_RES_IDS)
        // Throws if the drawable cannot be loaded; addOrReplaceImage lets a repeat call overwrite
        // the image.
        val epicenterIcon = AppCompatResources.getDrawable(context, R.drawable.map_icon_epicenter)!!
        currentStyle.addOrReplaceImage(ICON_EPICENTER, epicenterIcon.toBitmap())
        updateLayers()
    }

    /**
     * Registers one image per level, in INTENSITY_LEVELS order, under the name from nameMap using
     * the drawable from resMap.
     */
    fun addIconImages(
        style: Style,
        nameMap: Map<SeverityLevel, String>,
        resMap: Map<SeverityLevel, Int>,
    ) {
        INTENSITY_LEVELS.forEach { level ->
            val name = nameMap[level] ?: return@forEach
            // A level missing from either map is skipped without error; a missing drawable,
            // though, throws.
            val resId = resMap[level] ?: return@forEach
            val drawable = AppCompatResources.getDrawable(context, resId)!!
            style.addOrReplaceImage(name, drawable.toBitmap())
        }
    }

    /**
     * Rebuilds every layer that depends on forecastData: the estimate layer, the epicenter point
     * and up to three icon layers.
     */
    fun updateLayers() {
        val style = style ?: return
        addEstimateLayers(style)

        val epicenter = forecastData.epicenter
        // With no epicenter the source gets an empty collection, which clears a marker left from
        // earlier data.
        val epicenterFeatures = if (epicenter != null) {
            listOf(Feature.fromGeometry(epicenter))
        } else {
            emptyList()
        }
        // Only a GeoJSON source can take the epicenter features; any other source type is skipped
        val epicenterSource = style.getSourceAs<GeoJsonSource>(SOURCE_EPICENTER)
        epicenterSource?.featureCollection(FeatureCollection.fromFeatures(epicenterFeatures))

        // Each icon layer is removed before being rebuilt, since a layer id can be added only
        // once; a layer whose data is now empty stays removed.
        style.removeLayerIfPresent(LAYER_INTENSITY_AREA)
        style.removeLayerIfPresent(LAYER_INTENSITY_CITY)
        style.removeLayerIfPresent(LAYER_OBSERVATION)

        // Example: with city points, area icons show from zoom 1 up to 7, city icons from 7 up to
        // 8 (or 16 without observations), and observation icons from 8 up to 16; with no city
        // points the area icons stay up to 16.
        val maxZoom = if (forecastData.cityPoints.isEmpty()) 16.0 else 7.0
        val areaFeatures = forecastData.areaPoints
        var areaLayer: SymbolLayer? = null
        if (areaFeatures.isNotEmpty()) {
            areaLayer = SymbolLayer(LAYER_INTENSITY_AREA, SOURCE_MASTER).apply {
                sourceLayer("forecast_area_point")
                configureLayer(this, areaFeatures, AREA_ICON_NAMES, 1.0, maxZoom)
            }
        }
        areaLayer?.let { style.addLayerAbove(it, "yj_weather_earthquake_poi_anchor") }

        val cityMaxZoom = if (forecastData.observationPoints.isNotEmpty()) 8.0 else 16.0
        var cityLayer: SymbolLayer? = null
        if (forecastData.cityPoints.isNotEmpty()) {
            cityLayer = SymbolLayer(LAYER_INTENSITY_CITY, SOURCE_MASTER).apply {
                sourceLayer("city_point")
                configureLayer(this, forecastData.cityPoints, AREA_ICON_NAMES, 7.0, cityMaxZoom)
            }
        }
        cityLayer?.let { style.addLayerAbove(it, "yj_weather_earthquake_poi_anchor") }

        // Observation icons need city points as well; observation points alone draw nothing.
        if (forecastData.cityPoints.isNotEmpty() && forecastData.observationPoints.isNotEmpty()) {
            var obsLayer: SymbolLayer? = null
            obsLayer = SymbolLayer(LAYER_OBSERVATION, SOURCE_MASTER).apply {
                sourceLayer("observation_point")
                configureLayer(this, forecastData.observationPoints, POINT_ICON_NAMES, 8.0, 16.0)
            }
            obsLayer.let { style.addLayerAbove(it, "yj_weather_earthquake_poi_anchor") }
        }
    }

    /**
     * Shows at most one estimate layer: the old one is always removed first, even when the checks
     * below leave no new one.
     */
    fun addEstimateLayers(style: Style) {
        clearEstimate(style)

        // No estimate layer once the data is newer than the cutoff or lacks region/version
        if (forecastData.issuedAt > cutoff.observation) return
        if (forecastData.region.isEmpty() || forecastData.version.isEmpty()) return

        // The region part of the tileset id is the number the region's last two characters write
        // (base 10).
        val regionSuffix = forecastData.region.takeLast(2).toInt(10)
        val versionSuffix = forecastData.version
        val tilesetId = String.format("exampleco.v2_earthquake_%s_%s", regionSuffix, versionSuffix)

        // Source and layer ids embed the tileset id, so each region and version gets its own pair.
        val estSourceId = "${SOURCE_ESTIMATE_PREFIX}$tilesetId"
        val estLayerId = "${LAYER_ESTIMATE_PREFIX}$tilesetId"

        val sourceBuilder = vectorSource(estSourceId) { url("mapbox://$tilesetId") }
        style.addSourceIfAbsent(sourceBuilder)

        // Stored before the layer is added, so clearEstimate can remove the source even if adding
        // the layer fails.
        estimateSourceId = estSourceId

        // Colours each estimate polygon by its "intensity" through estimateFillColorExpression at
        // 60% opacity.
        val estLayer = fillLayer(estLayerId, estSourceId) {
            sourceLayer("earthquake_estimate")
            fillColor(estimateFillColorExpression())
            fillOpacity(0.6)
        }
        style.addLayerBelow(estLayer, "yj_weather_earthquake_mesh_anchor")
        estimateLayerId = estLayerId
    }

    companion object {

        /**
         * Order of the nine levels; it fixes the order icons are registered in and the branches of
         * the estimate colour expression.
         */
        val INTENSITY_LEVELS = listOf(
            SeverityLevel.INTENSITY_1,
            SeverityLevel.INTENSITY_2,
            SeverityLevel.INTENSITY_3,
            SeverityLevel.INTENSITY_4,
            SeverityLevel.INTENSITY_5_LOWER,
            SeverityLevel.INTENSITY_5_UPPER,
            SeverityLevel.INTENSITY_6_LOWER,
            SeverityLevel.INTENSITY_6_UPPER,
            SeverityLevel.INTENSITY_7,
        )

        /**
         * Level to image name for area and city icons; the same names are registered by
         * addIconImages and chosen by the icon expression.
         */
        val AREA_ICON_NAMES = linkedMapOf(
            SeverityLevel.INTENSITY_1 to ICON_QUAKE_AREA_1,
            SeverityLevel.INTENSITY_2 to ICON_QUAKE_AREA_2,
            SeverityLevel.INTENSITY_3 to ICON_QUAKE_AREA_3,
            SeverityLevel.INTENSITY_4 to ICON_QUAKE_AREA_4,
            SeverityLevel.INTENSITY_5_LOWER to ICON_QUAKE_AREA_5L,
            SeverityLevel.INTENSITY_5_UPPER to ICON_QUAKE_AREA_5U,
            SeverityLevel.INTENSITY_6_LOWER to ICON_QUAKE_AREA_6L,
            SeverityLevel.INTENSITY_6_UPPER to ICON_QUAKE_AREA_6U,
            SeverityLevel.INTENSITY_7 to ICON_QUAKE_AREA_7,
        )

        /**
         * Level to image name for observation point icons.
         */
        val POINT_ICON_NAMES = linkedMapOf(
            SeverityLevel.INTENSITY_1 to ICON_QUAKE_POINT_1,
            SeverityLevel.INTENSITY_2 to ICON_QUAKE_POINT_2,
            SeverityLevel.INTENSITY_3 to ICON_QUAKE_POINT_3,
            SeverityLevel.INTENSITY_4 to ICON_QUAKE_POINT_4,
            SeverityLevel.INTENSITY_5_LOWER to ICON_QUAKE_POINT_5L,
            SeverityLevel.INTENSITY_5_UPPER to ICON_QUAKE_POINT_5U,
            SeverityLevel.INTENSITY_6_LOWER to ICON_QUAKE_POINT_6L,
            SeverityLevel.INTENSITY_6_UPPER to ICON_QUAKE_POINT_6U,
            SeverityLevel.INTENSITY_7 to ICON_QUAKE_POINT_7,
        )

        /**
         * Drawables for the area image names, keyed by the same levels as AREA_ICON_NAMES.
         */
        val AREA_ICON_RES_IDS = linkedMapOf(
            SeverityLevel.INTENSITY_1 to R.drawable.icon_intensity_area_1,
            SeverityLevel.INTENSITY_2 to R.drawable.icon_intensity_area_2,
            SeverityLevel.INTENSITY_3 to R.drawable.icon_intensity_area_3,
            SeverityLevel.INTENSITY_4 to R.drawable.icon_intensity_area_4,
            SeverityLevel.INTENSITY_5_LOWER to R.drawable.icon_intensity_area_5_lower,
            SeverityLevel.INTENSITY_5_UPPER to R.drawable.icon_intensity_area_5_upper,
            SeverityLevel.INTENSITY_6_LOWER to R.drawable.icon_intensity_area_6_lower,
            SeverityLevel.INTENSITY_6_UPPER to R.drawable.icon_intensity_area_6_upper,
            SeverityLevel.INTENSITY_7 to R.drawable.icon_intensity_area_7,
        )

        /**
         * Drawables for the point image names, keyed by the same levels as POINT_ICON_NAMES.
         */
        val POINT_ICON_RES_IDS = linkedMapOf(
            SeverityLevel.INTENSITY_1 to R.drawable.icon_intensity_point_1,
            SeverityLevel.INTENSITY_2 to R.drawable.icon_intensity_point_2,
            SeverityLevel.INTENSITY_3 to R.drawable.icon_intensity_point_3,
            SeverityLevel.INTENSITY_4 to R.drawable.icon_intensity_point_4,
            SeverityLevel.INTENSITY_5_LOWER to R.drawable.icon_intensity_point_5lower,
            SeverityLevel.INTENSITY_5_UPPER to R.drawable.icon_intensity_point_5upper,
            SeverityLevel.INTENSITY_6_LOWER to R.drawable.icon_intensity_point_6lower,
            SeverityLevel.INTENSITY_6_UPPER to R.drawable.icon_intensity_point_6upper,
            SeverityLevel.INTENSITY_7 to R.drawable.icon_intensity_point_7,
        )

        /**
         * Fixed sources, layers and images that clearLayers removes; the estimate's varying ids
         * are kept in fields instead.
         */
        val SOURCE_IDS = listOf(SOURCE_MASTER, SOURCE_EPICENTER)
        val LAYER_IDS = listOf(
            LAYER_INTENSITY_AREA,
            LAYER_INTENSITY_CITY,
            LAYER_OBSERVATION,
            LAYER_EPICENTER,
            LAYER_INTENSITY_AREA_POLYGON,
            LAYER_INTENSITY_CITY_POLYGON,
        )
        /**
         * Nineteen image ids: nine area icons, nine point icons and the epicenter icon.
         */
        val MANAGED_IDS = buildList {
            addAll(AREA_ICON_NAMES.values)
            addAll(POINT_ICON_NAMES.values)
            add(ICON_EPICENTER)
        }

        /**
         * Returns the "code" property of the first queried feature, or null when the result holds
         * no list, the list is empty, any step is null or reading the value throws.
         */
        fun extractFeatureCode(expected: Expected<*, *>): String? {
            return runCatching {
                (expected.value as? List<QueriedRenderedFeature?> ?: return null).firstOrNull()
                    ?.queriedFeature
                    ?.feature
                    ?.properties()
                    ?.get("code")
                    ?.asString
            }.getOrNull()
        }

        /**
         * Shows only the given features, by code, with each one's icon taken from its level,
         * within the zoom range from minZoom up to maxZoom.
         */
        fun configureLayer(
            layer: SymbolLayer,
            features: List<Feature>,
            nameMap: Map<SeverityLevel, String>,
            minZoom: Double,
            maxZoom: Double,
        ) {
            layer.apply {
                iconAllowOverlap(true)
                iconIgnorePlacement(true)
                iconAnchor(IconAnchor.CENTER)
                minZoom(minZoom)
                maxZoom(maxZoom)
                filter(features.toExpression())
                iconImage(nameMap.toExpression(features))
            }
        }

        private const val LAYER_EPICENTER = "QUAKE_LAYER_EPICENTER"

        private const val LAYER_INTENSITY_CITY = "QUAKE_LAYER_CITY_INTENSITY"

        private const val LAYER_OBSERVATION = "QUAKE_LAYER_OBSERVATION_INTENSITY"

        private const val LAYER_INTENSITY_AREA = "QUAKE_LAYER_AREA_INTENSITY"

        private const val SOURCE_MASTER = "QUAKE_SOURCE_EARTHQUAKE_MASTER"

        private const val SOURCE_EPICENTER = "QUAKE_SOURCE_EPICENTER"

        private const val LAYER_INTENSITY_AREA_POLYGON = "QUAKE_INTENSITY_AREA_PLOGON"

        private const val LAYER_INTENSITY_CITY_POLYGON = "QUAKE_INTENSITY_CITY_PLOGON"

        private const val LAYER_ESTIMATE_PREFIX = "QUAKE_LAYER_ESTIMATE_"

        private const val SOURCE_ESTIMATE_PREFIX = "QUAKE_SOURCE_ESTIMATE_"

        private const val ICON_QUAKE_AREA_1 = "QUAKE_ICON_AREA_INTENSITY_1"

        private const val ICON_QUAKE_AREA_2 = "QUAKE_ICON_AREA_INTENSITY_2"

        private const val ICON_QUAKE_AREA_3 = "QUAKE_ICON_AREA_INTENSITY_3"

        private const val ICON_QUAKE_AREA_4 = "QUAKE_ICON_AREA_INTENSITY_4"

        private const val ICON_QUAKE_AREA_5L = "QUAKE_ICON_AREA_INTENSITY_5L"

        private const val ICON_QUAKE_AREA_5U = "QUAKE_ICON_AREA_INTENSITY_5U"

        private const val ICON_QUAKE_AREA_6L = "QUAKE_ICON_AREA_INTENSITY_6L"

        private const val ICON_QUAKE_AREA_6U = "QUAKE_ICON_AREA_INTENSITY_6U"

        private const val ICON_QUAKE_AREA_7 = "QUAKE_ICON_AREA_INTENSITY_7"

        private const val ICON_QUAKE_POINT_1 = "QUAKE_ICON_POINT_INTENSITY_1"

        private const val ICON_QUAKE_POINT_2 = "QUAKE_ICON_POINT_INTENSITY_2"

        private const val ICON_QUAKE_POINT_3 = "QUAKE_ICON_POINT_INTENSITY_3"

        private const val ICON_QUAKE_POINT_4 = "QUAKE_ICON_POINT_INTENSITY_4"

        private const val ICON_QUAKE_POINT_5L = "QUAKE_ICON_POINT_INTENSITY_5L"

        private const val ICON_QUAKE_POINT_5U = "QUAKE_ICON_POINT_INTENSITY_5U"

        private const val ICON_QUAKE_POINT_6L = "QUAKE_ICON_POINT_INTENSITY_6L"

        private const val ICON_QUAKE_POINT_6U = "QUAKE_ICON_POINT_INTENSITY_6U"

        private const val ICON_QUAKE_POINT_7 = "QUAKE_ICON_POINT_INTENSITY_7"

        private const val ICON_EPICENTER = "QUAKE_ICON_EPICENTER"
    }
}

/** Whether a feature's "code" is one of these features' codes. */
private fun List<Feature>.toExpression(): Expression = match {
    get("code")
    // The callers in this document pass only non-empty lists, so this branch always has at least
    // one code.
    literal(map { it.getStringProperty("code") })
    literal(true)
    literal(false)
}

/** The icon of each feature's level, by its "code"; a code of no listed level gets none. */
private fun Map<SeverityLevel, String>.toExpression(features: List<Feature>): Expression = match {
    get("code")
    // SeverityLevel.valueOf throws for an "intensity" that names no level. Example: codes A and B
    // at INTENSITY_3 and C at INTENSITY_7 give one branch for A and B to the level 3 icon and one
    // for C to the level 7 icon.
    features.groupBy { SeverityLevel.valueOf(it.getStringProperty("intensity")) }.forEach { (level, leveled) ->
        this@toExpression[level]?.let { icon ->
            literal(leveled.map { it.getStringProperty("code") })
            // Levels absent from the map add no branch, so their codes fall to the empty name
            // below.
            literal(icon)
        }
    }
    // An empty image name, so codes in no branch show no icon.
    literal("")
}

/** The estimated intensity's colour by the tileset's "intensity" (the level's number, 1 to 9). */
private fun estimateFillColorExpression(): Expression = match {
    get("intensity")
    EarthquakeLayerManager.INTENSITY_LEVELS.forEach { level ->
        literal(level.ordinal.toLong())
        // Each branch's label is the level's ordinal, and its colour is the entry one place before
        // that ordinal in ESTIMATE_COLORS; a level with ordinal 1 takes the first colour.
        literal(ESTIMATE_COLORS[level.ordinal - 1])
    }
    // Values matching no level get a fully transparent fill.
    literal("rgba(0,0,0,0)")
}

/** The estimated intensity's colours, from intensity 1 (pale) to 7 (deep purple). */
private val ESTIMATE_COLORS = listOf("#F2F2FF", "#00AAFF", "#0041FF", "#FAE696", "#FFE600", "#FF9900", "#FF2800", "#A50021", "#B40068")
