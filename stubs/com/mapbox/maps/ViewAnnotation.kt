// Stand-in for the Mapbox Maps SDK view annotations' options (com.mapbox.maps, not served): where an Android view
// stands on the map (a geometry and the anchors it may take) and whether it shows.
package com.mapbox.maps

import android.view.View
import com.mapbox.geojson.Geometry

enum class ViewAnnotationAnchor { TOP_LEFT, TOP, TOP_RIGHT, LEFT, CENTER, RIGHT, BOTTOM_LEFT, BOTTOM, BOTTOM_RIGHT }

class ViewAnnotationAnchorConfig(val anchor: ViewAnnotationAnchor, val offsetX: Double, val offsetY: Double) {
    class Builder {
        private var anchor = ViewAnnotationAnchor.CENTER
        private var offsetX = 0.0
        private var offsetY = 0.0
        fun anchor(anchor: ViewAnnotationAnchor) = apply { this.anchor = anchor }
        fun offsetX(offsetX: Double) = apply { this.offsetX = offsetX }
        fun offsetY(offsetY: Double) = apply { this.offsetY = offsetY }
        fun build() = ViewAnnotationAnchorConfig(anchor, offsetX, offsetY)
    }
}

class ViewAnnotationOptions(
    val annotatedFeature: Geometry?,
    val variableAnchors: List<ViewAnnotationAnchorConfig>?,
    val allowOverlap: Boolean?,
    val allowOverlapWithPuck: Boolean?,
    val visible: Boolean?,
) {
    class Builder {
        internal var geometry: Geometry? = null
        private var variableAnchors: List<ViewAnnotationAnchorConfig>? = null
        private var allowOverlap: Boolean? = null
        private var allowOverlapWithPuck: Boolean? = null
        private var visible: Boolean? = null
        fun variableAnchors(variableAnchors: List<ViewAnnotationAnchorConfig>?) = apply { this.variableAnchors = variableAnchors }
        fun allowOverlap(allowOverlap: Boolean?) = apply { this.allowOverlap = allowOverlap }
        fun allowOverlapWithPuck(allowOverlapWithPuck: Boolean?) = apply { this.allowOverlapWithPuck = allowOverlapWithPuck }
        fun visible(visible: Boolean?) = apply { this.visible = visible }
        fun build() = ViewAnnotationOptions(geometry, variableAnchors, allowOverlap, allowOverlapWithPuck, visible)
    }
}

/** Told where a view annotation now stands on the screen, and when it shows or hides. */
interface OnViewAnnotationUpdatedListener {
    fun onViewAnnotationPositionUpdated(view: View, leftTopCoordinate: ScreenCoordinate, width: Double, height: Double) {}
    fun onViewAnnotationVisibilityUpdated(view: View, visible: Boolean) {}
}
