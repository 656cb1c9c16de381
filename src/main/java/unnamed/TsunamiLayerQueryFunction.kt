/*
 * Two extension functions each return a suspending callback that turns the camera center into a
 * screen pixel and asks Mapbox for the features drawn there on one tsunami layer. It then converts
 * the result and writes it into a view model state. The callback-style query is wrapped in a
 * cancellable coroutine, so cancelling the caller also cancels the pending query. The two
 * functions differ only in the layer id, the converter used and the state they set.
 */
package unnamed

import com.mapbox.maps.RenderedQueryGeometry
import com.mapbox.maps.RenderedQueryOptions
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/** Publishes the tsunami forecast areas rendered under the camera center. */
internal fun TsunamiMapOverlayView.forecastAreaQuery(): suspend (MapCameraState) -> Unit = { cameraState ->
    val mapOverlay = overlay
    val point = cameraState.center.toPoint()
    val areas = suspendCancellableCoroutine { continuation ->
        val mapboxMap = mapOverlay.mapView.getMapboxMap()
        // Rendered-feature queries work in screen space, so only features actually drawn at this
        // pixel under the current camera can match.
        val coordinate = mapboxMap.pixelForCoordinate(point)
        // A null filter keeps every feature of the named layer at that pixel.
        val cancelable = mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(coordinate),
            RenderedQueryOptions(listOf("TSUNAMI_LAYER_FORECAST_AREA"), null)
        ) { result ->
            continuation.resume(mapOverlay.toForecastAreas(result))
        }
        // Cancels the pending query if the coroutine is cancelled before the callback resumes it,
        // so no stale result is written afterwards.
        continuation.invokeOnCancellation { cancelable.cancel() }
    }
    viewModel.forecastAreas.value = areas
}

/** Publishes the tsunami expected area rendered under the camera center. */
internal fun TsunamiMapOverlayView.expectedAreaQuery(): suspend (MapCameraState) -> Unit = { cameraState ->
    val mapOverlay = overlay
    val point = cameraState.center.toPoint()
    val area = suspendCancellableCoroutine { continuation ->
        val mapboxMap = mapOverlay.mapView.getMapboxMap()
        val coordinate = mapboxMap.pixelForCoordinate(point)
        // The same query against the expected-area layer, whose converter yields a single area
        // instead of a list.
        val cancelable = mapboxMap.queryRenderedFeatures(
            RenderedQueryGeometry(coordinate),
            RenderedQueryOptions(listOf("TSUNAMI_LAYER_EXPECTED_AREA"), null)
        ) { result ->
            continuation.resume(mapOverlay.toExpectedArea(result))
        }
        continuation.invokeOnCancellation { cancelable.cancel() }
    }
    viewModel.expectedArea.value = area
}
