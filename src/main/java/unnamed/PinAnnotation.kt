package unnamed

import androidx.constraintlayout.widget.ConstraintLayout
import com.mapbox.geojson.Point

/** A pin view annotation of the tsunami overlay: its point and its view. */
class PinAnnotation(val point: Point, val binding: AnnotationBinding)

/** A balloon view annotation of the tsunami overlay: its point and its view. */
class BubbleAnnotation(val point: Point, val binding: AnnotationBinding)

/** An annotation's view. */
class AnnotationBinding(val root: ConstraintLayout)
