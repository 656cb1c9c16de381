package unnamed

import android.view.View
import android.widget.ImageView
import coil.load
import coil.request.Disposable
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import com.mapbox.maps.OnViewAnnotationUpdatedListener
import com.mapbox.maps.ViewAnnotationAnchor
import com.mapbox.maps.ViewAnnotationAnchorConfig
import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.plugin.animation.CameraAnimatorChangeListener
import com.mapbox.maps.viewannotation.geometry

/**
 * The WEUGC pins' balloons (a report's image over its pin) as view annotations; a balloon above the map's top
 * padding (under the screen's header) is hidden.
 */
class AnnotationController(@JvmField val mapView: MapView) {

    /** The reports whose balloons show once the pins are on a style. */
    @JvmField
    var pendingAnnotations: List<MarkerItem> = emptyList()

    /** Each balloon's view and image request, by report id. */
    @JvmField
    val annotationViews = LinkedHashMap<String, AnnotationView>()

    /** The ids of the balloons the map shows now. */
    @JvmField
    val shownAnnotations = LinkedHashSet<String>()

    /** The camera's top padding when the pins were attached. */
    @JvmField
    var topPadding = 0.0

    @JvmField
    val cameraListener = CameraAnimatorChangeListener<Point> {
        annotationViews.values.forEach { annotation ->
            val y = mapView.mapboxMap.pixelForCoordinate(annotation.point).y
            annotation.view.visibility = if (y < topPadding) View.INVISIBLE else View.VISIBLE
        }
    }

    @JvmField
    val viewAnnotationListener: OnViewAnnotationUpdatedListener = object : OnViewAnnotationUpdatedListener {
        override fun onViewAnnotationVisibilityUpdated(view: View, visible: Boolean) {
            val id = annotationViews.entries.firstOrNull { it.value.view === view }?.key ?: return
            if (visible) shownAnnotations.add(id) else shownAnnotations.remove(id)
        }
    }

    fun addAnnotations(items: List<MarkerItem>) {
        items.forEach { item ->
            val view = ImageView(mapView.context)
            val handle = view.load(item.imageUrl)
            val options = ViewAnnotationOptions.Builder()
                .geometry(item.location)
                .variableAnchors(listOf(ViewAnnotationAnchorConfig.Builder().anchor(ViewAnnotationAnchor.BOTTOM).build()))
                .allowOverlap(true)
                .build()
            mapView.viewAnnotationManager.addViewAnnotation(view, options)
            annotationViews[item.id] = AnnotationView(view, item.location, handle)
        }
    }
}

/** A balloon's view, its point and the request loading its image. */
class AnnotationView(val view: View, val point: Point, @JvmField val handle: Disposable)
