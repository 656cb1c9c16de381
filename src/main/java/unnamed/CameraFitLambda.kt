/*
 * A two-argument suspend lambda that moves the map camera for an overlay. Its index byte picks one
 * of two moves, and it acts on the MapOverlayState held by mapHolder. invoke builds a fresh copy
 * through create, which stores the argument in data, then runs invokeSuspend once with a success
 * result. Both branches return without acting unless the state is ready and still shows the same
 * OverlayInfo that was passed in, so a call for an overlay that has since been replaced changes
 * nothing.
 */
package unnamed

import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.toCameraOptions
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

// Index 0 fits the camera to an overlay's bounds and location; index 1 centers it on the overlay's location.
class CameraFitLambda(
    val mapHolder: MapHolder,
    completion: Continuation<Any?>?,
    val index: Byte
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Argument stored by create: a Pair of OverlayInfo and nullable MessageResult for index 0, or
     * an OverlayInfo for index 1. invokeSuspend casts it back by the same rule.
     */
    var data: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val continuation = completion as Continuation<Any?>
        // Both branches differ only in the index they pass on, so any index other than 0 produces
        // a copy with index 1.
        return when (this.index) {
            0.toByte() -> {
                val lambda = CameraFitLambda(this.mapHolder, continuation, 0)
                lambda.data = value
                lambda
            }
            else -> {
                val lambda = CameraFitLambda(this.mapHolder, continuation, 1)
                lambda.data = value
                lambda
            }
        }
    }

    /**
     * Always returns Unit, whatever invokeSuspend returns. The casts throw ClassCastException if
     * the value does not match the type its index expects.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (this.index) {
            0.toByte() -> {
                val created = this.create(value as Pair<*, *>, completion as Continuation<*>)
                val lambda = created as CameraFitLambda
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
            else -> {
                val created = this.create(value as OverlayInfo, completion as Continuation<*>)
                val lambda = created as CameraFitLambda
                lambda.invokeSuspend(Result.success(Unit))
                Unit
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspendReturn = Unit
        val mapHolder = this.mapHolder
        val data = this.data
        when (this.index) {
            0.toByte() -> {
                val taggedForProximity = data as Pair<*, *>
                // Rethrows a failed resume result before any camera work.
                result.getOrThrow()
                val overlayInfo = taggedForProximity.first as OverlayInfo
                val proximity = taggedForProximity.second as MessageResult?
                val overlayState = mapHolder.state as MapOverlayState
                val padding = overlayState.padding
                val mapView = overlayState.mapView
                if (!overlayState.isReady) return suspendReturn
                if (overlayState.currentOverlay != overlayInfo) return suspendReturn
                // Skips the fit when the padding leaves no room on either axis, e.g. left 300 plus
                // right 300 on a 500-pixel-wide view.
                if (!(padding.value.left + padding.value.right < mapView.width &&
                            padding.value.top + padding.value.bottom < mapView.height)) return suspendReturn
                var radarList: List<Point>? = null
                val radar = overlayInfo.location
                if (radar != null) {
                    radarList = listOf(GeoJsonConverter.toPoint(radar))
                }
                if (radarList == null) {
                    radarList = emptyList()
                }
                var points: List<Point>? = null
                if (proximity != null) {
                    points = listOf(
                        Point.fromLngLat(proximity.west, proximity.south),
                        Point.fromLngLat(proximity.east, proximity.north)
                    )
                }
                var lower = false
                if (points == null) {
                    points = emptyList()
                }
                // With no bounds but a location, an area code that parses to 933 or more sets
                // lower. A non-numeric code counts as 0 and never does.
                if (points.isEmpty() && !radarList.isEmpty()) {
                    val code = overlayInfo.areaCode.toIntOrNull()
                    if ((code ?: 0) >= 933) {
                        lower = true
                    }
                }
                // With no bounds and lower unset, the view falls back to the default center at
                // zoom 3, even when a location exists.
                if (points.isEmpty() && !lower) {
                    overlayState.moveCamera(CameraOptions.Builder().center(MapDefaults.DEFAULT_CENTER).zoom(3.0).build())
                    return suspendReturn
                }
                val mapboxMap = mapView.getMapboxMap()
                // The bounds corners come first, then the location. On the lower path only the
                // location is fitted, with zoom capped at 2.0 instead of 6.0.
                val target = points + radarList
                val options = mapboxMap.cameraState.toCameraOptions()
                val edgePadding = GeoJsonConverter.toEdgeInsets(padding.value)
                val maxZoom = if (lower) 2.0 else 6.0
                // The computed camera is handed to MultiActionLambda(overlayState, 3) as the
                // callback rather than applied here.
                mapboxMap.cameraForCoordinates(
                    target,
                    options,
                    edgePadding,
                    maxZoom,
                    null,
                    MultiActionLambda(overlayState, 3)
                )
                return suspendReturn
            }
            else -> {
                val overlayInfo = data as OverlayInfo
                result.getOrThrow()
                val overlayState = mapHolder.state as MapOverlayState
                // Nothing moves when the location is null.
                if (!overlayState.isReady || overlayState.currentOverlay != overlayInfo) return suspendReturn
                val location = overlayInfo.location
                if (location != null) {
                    overlayState.moveCamera(
                        CameraOptions.Builder().center(Point.fromLngLat(location.longitude, location.latitude)).build()
                    )
                }
                return suspendReturn
            }
        }
    }
}
