/*
 * Renders offscreen Mapbox map bitmaps, with a rain radar layer drawn over a light or dark base
 * style. initialize must finish before createSnapshot is called, because createSnapshot uses the
 * lateinit snapshotter and would throw without it. The rain layer is added only when the style
 * finishes loading, so rainRadarData has to be set by then. createSnapshot turns the snapshotter's
 * callback into a suspending call that returns the bitmap.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.content.Context
import android.graphics.Bitmap
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.Size
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.SnapshotResultCallback
import com.mapbox.maps.SnapshotStyleListener
import com.mapbox.maps.Snapshotter
import com.mapbox.maps.Style
import com.mapbox.maps.extension.style.layers.generated.fillLayer
import com.mapbox.maps.extension.style.sources.addSource
import com.mapbox.maps.extension.style.sources.generated.vectorSource
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.LayerAnchors
import jp.co.weltalin.android.weather.feature.radar.impl.mapbox.controller.RainLayerInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import radarframe.RadarFrameList
import kotlin.coroutines.resume

class RadarSnapshotCreator(
    private val context: Context,
    private val density: Float
) {
    /**
     * This is read only when the style finishes loading. If it is null at that point, snapshots
     * show the base style alone.
     */
    var rainRadarData: RadarFrameList.RadarFrame? = null
    private lateinit var snapshotter: Snapshotter

    /**
     * スナップショットを撮る
     */
    suspend fun createSnapshot(
        width: Int,
        height: Int,
        mapRange: MapRange,
        longitude: Double,
        latitude: Double,
        leftOffset: Float,
        bottomOffset: Float,
    ): Bitmap? {
        // Suspends until the snapshotter calls back. The result is the callback's bitmap, which
        // may be null.
        return suspendCancellableCoroutine { continuation ->
            snapshotter.setSize(Size(width, height))
            // EdgeInsets takes top, left, bottom, right. With leftOffset 300, the point is centred
            // within the area to the right of the first 300 pixels.
            val cameraOptions = CameraOptions.Builder()
                .zoom(mapRange.zoom)
                .center(Point.fromLngLat(longitude, latitude))
                .padding(
                    EdgeInsets(
                        0.0,
                        leftOffset.toDouble(),
                        bottomOffset.toDouble(),
                        0.0
                    )
                )
                .build()
            snapshotter.setCamera(cameraOptions)

            snapshotter.start(
                null,
                object : SnapshotResultCallback {
                    override fun onSnapshotResult(bitmap: Bitmap?, error: String?) {
                        // The error text is dropped, so a failure reaches the caller only as a
                        // null bitmap.
                        continuation.resume(bitmap)
                    }
                }
            )
        }
    }

    /**
     * Builds the snapshotter on Main. Calling this again replaces the earlier snapshotter.
     */
    suspend fun initialize(mapStyle: MapStyle) = withContext(Dispatchers.Main) {
        // The starting size is 160 dp square; with density 2 that is 320 by 320 at pixel ratio 2.
        // createSnapshot resizes it for each shot.
        val mapSnapshotOptions = MapSnapshotOptions.Builder()
            .size(Size(160 * density, 160 * density))
            .pixelRatio(density)
            .build()
        // This turns off the logo and attribution overlays in the snapshots.
        val overlayOptions = SnapshotOverlayOptions(false, false)
        val styleUri = when (mapStyle) {
            MapStyle.LIGHT -> "mapbox://styles/yahoojapan/ckad7lqtq07121iqfplby7stb"
            MapStyle.DARK -> "mapbox://styles/yahoojapan/clktd3pc200dh01pm2vuo4tig"
        }
        val snapshotter = Snapshotter(context, mapSnapshotOptions, overlayOptions)
            .also { snapshotter ->
                snapshotter.setStyleListener(object : SnapshotStyleListener {
                    override fun onDidFinishLoadingStyle(style: Style) {
                        // Without radar data, the base style is used unchanged.
                        val data = rainRadarData ?: return
                        style.addSource(
                            vectorSource("RAIN_SOURCE") {
                                url("mapbox://${data.tilesetId}")
                            }
                        )
                        // The rain fill layer is placed through LayerAnchors at the named anchor,
                        // not on top of the stack. RainLayerInitializer sets it up for the frame's
                        // layer name.
                        LayerAnchors.addLayer(
                            style,
                            fillLayer("RAIN_LAYER", "RAIN_SOURCE") {
                                RainLayerInitializer(data.layerName)(this)
                            },
                            "yj_weather_rainradar_anchor"
                        )
                    }
                })
                // The style URI is set after the listener, so the listener is in place before
                // loading begins.
                snapshotter.setStyleUri(styleUri)
            }
        this@RadarSnapshotCreator.snapshotter = snapshotter
    }
}
