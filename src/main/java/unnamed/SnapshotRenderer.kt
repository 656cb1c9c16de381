/*
 * Produces a map image in one of two ways, chosen by mode. Mode 0 renders a static map snapshot at
 * the given size, centred on a LatLng. Any other mode loads a Bitmap on the IO dispatcher and
 * writes it into a MutableValue. In snapshot mode, the Snapshotter callback resumes the suspended
 * coroutine, and its value becomes the result. The other mode returns Unit.
 */
package unnamed

import android.content.Context
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapSnapshotOptions
import com.mapbox.maps.Size
import com.mapbox.maps.SnapshotOverlayOptions
import com.mapbox.maps.Snapshotter
import android.graphics.Bitmap
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.Objects

class SnapshotRenderer(
    val context: Context,
    val width: Int,
    val height: Int,
    val input: Any,
    val mode: Byte) : suspend (TaskScope) -> Any? {

    override suspend fun invoke(scope: TaskScope): Any? {
        if (this.mode.toInt() == 0) {
            val coord = this.input as LatLng
            val builder = MapSnapshotOptions.Builder()

            builder.size(Size(this.width.toFloat(), this.height.toFloat()))
            // The pixel ratio follows screen density, so a 300 by 200 size at density 2 yields a
            // 600 by 400 pixel image.
            builder.pixelRatio(this.context.resources.displayMetrics.density)
            val options = builder.build()
            val overlayOptions = SnapshotOverlayOptions(false, false)

            val snapshotter = Snapshotter(
                this.context,
                Objects.requireNonNull(
                    options
                ),
                overlayOptions)
            // Which of the two styles is used depends on ActivityFinder.isAlternateMode for this
            // context.
            val style = "mapbox://styles/example-user/" + (

                    if (!ActivityFinder.isAlternateMode(this.context)) "ckad7lqtq07121iqfplby7stb"
                    else "clktd3pc200dh01pm2vuo4tig"
                    )
            snapshotter.setStyleUri(style)
            // The camera uses a fixed zoom of 13, centred on the given coordinate.
            val camera = CameraOptions.Builder().zoom(13.0).center(

                CameraMapper.toPoint(coord)).build()
            snapshotter.setCamera(camera)

            // The snapshotter is released whether the snapshot succeeds or fails
            return try {
                suspendCancellableCoroutine<Any?> { continuation ->
                    snapshotter.start(null, SnapshotCallback(continuation, 0))
                }
            } finally {
                snapshotter.destroy()
            }
        } else {
            val state = this.input as MutableValue<Bitmap?>
            val task = BitmapLoadTask(this.context, this.width, this.height, null,

                0)
            val bitmap = CoroutineBuilders.withDispatcher(IoDispatcher.instance,
                task)

            // The loaded result, which may be null, is written into the state passed in as input.
            state.setValue(bitmap as Bitmap?)
            return Unit
        }
    }
}
