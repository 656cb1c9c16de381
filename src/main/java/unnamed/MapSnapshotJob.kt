/*
 * Suspends until one map snapshot is rendered. It first sizes the wrapped snapshotter to width by
 * height and points the camera at center with the given zoom and bottom padding. It then starts
 * rendering with a SnapshotResumer bound to the continuation. Size and camera are set before
 * start, so the render uses this configuration.
 */
package unnamed

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.Size
import kotlinx.coroutines.suspendCancellableCoroutine

class MapSnapshotJob(
    private val snapshotter: MapSnapshotter,
    private val width: Int,
    private val height: Int,
    private val cameraPosition: MapCameraPosition,
    private val center: MapCoordinate,
    private val bottomPadding: Float
) {
    suspend fun run(): Any? = suspendCancellableCoroutine { continuation ->
        val innerSnapshotter = snapshotter.snapshotter
        innerSnapshotter.setSize(Size(width.toFloat(), height.toFloat()))
        val cameraSnapshotter = snapshotter.snapshotter
        // EdgeInsets takes top, left, bottom and right, so only the bottom edge is padded, by
        // bottomPadding converted to Double.
        val newCameraOptions = CameraOptions.Builder()
            .zoom(cameraPosition.zoom)
            .center(GeoJsonConverter.toPoint(center))
            .padding(EdgeInsets(0.0, 0.0, bottomPadding.toDouble(), 0.0))
            .build()
        cameraSnapshotter.setCamera(newCameraOptions)

        val finalSnapshotter = snapshotter.snapshotter
        // The callback resumes the continuation with the snapshot result
        finalSnapshotter.start(null, SnapshotResumer(continuation, 4.toByte()))
    }
}
