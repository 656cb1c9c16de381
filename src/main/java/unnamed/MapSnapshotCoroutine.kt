/*
 * Renders a static map image without a visible map. It builds a Snapshotter at the requested size
 * and attaches a style listener for the given sources and layers. It then picks one of two styles
 * depending on ActivityFinder.isActive(context), centres the camera at zoom 9, and suspends until
 * the snapshot callback resumes the continuation.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap

import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.Size
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.Snapshotter

import kotlinx.coroutines.suspendCancellableCoroutine

class MapSnapshotCoroutine(
    private val context: Context,
    private val width: Int,
    private val height: Int,
    private val center: LatLng,
    private val sourceIds: List<String>,
    private val layerIds: List<String>
) {

    suspend fun snapshot(): Bitmap? {
        val options = MapSnapshotOptions.Builder()
            .size(Size(width, height))
            .pixelRatio(context.resources.displayMetrics.density * 0.7f)
            .build()
        val overlayOptions = SnapshotOverlayOptions(false, false)
        val snapshotter = Snapshotter(context, options, overlayOptions)
        snapshotter.setStyleListener(
            StyleSnapshotListener(
                context,
                sourceIds,
                layerIds
            )
        )
        val styleUri = if (ActivityFinder.isActive(context)) {
            "mapbox://styles/sample-maps/clktd3pc200dh01pm2vuo4tig"
        } else {
            "mapbox://styles/sample-maps/ckad7lqtq07121iqfplby7stb"
        }
        snapshotter.setStyleUri(styleUri)
        val cameraOptions = CameraOptions.Builder()
            .zoom(9.0)
            .center(CameraMapper.toPoint(center))
            .build()
        snapshotter.setCamera(cameraOptions)

        try {
            // SnapshotResumeCallback owns the continuation, and the result type allows null. The
            // finally block destroys the snapshotter after a result, an error or a cancellation.
            return suspendCancellableCoroutine { cont ->
                snapshotter.start(null, SnapshotResumeCallback(cont))
            }
        } finally {
            snapshotter.destroy()
        }
    }

}
