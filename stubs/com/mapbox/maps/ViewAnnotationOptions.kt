// Stand-in for the Mapbox Maps SDK view annotation options (com.mapbox.maps, not served): where a view annotation
// stands (its point) and how it hangs from it (its anchors, each with an offset in pixels).
package com.mapbox.maps

import com.mapbox.geojson.Point

enum class ViewAnnotationAnchor { CENTER, TOP, BOTTOM, LEFT, RIGHT, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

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

class ViewAnnotationOptions(val geometry: Point?, val variableAnchors: List<ViewAnnotationAnchorConfig>, val allowOverlap: Boolean) {
    class Builder {
        var geometry: Point? = null
        private var variableAnchors: List<ViewAnnotationAnchorConfig> = emptyList()
        private var allowOverlap = false
        fun variableAnchors(anchors: List<ViewAnnotationAnchorConfig>) = apply { variableAnchors = anchors }
        fun allowOverlap(allow: Boolean) = apply { allowOverlap = allow }
        fun build() = ViewAnnotationOptions(geometry, variableAnchors, allowOverlap)
    }
}
