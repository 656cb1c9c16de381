/*
 * Describes a border of a given width, brush and shape as a node element. create builds a
 * BorderNode, and update writes changed values onto an existing node instead of replacing it.
 * equals and hashCode use the same three fields, so elements that compare equal also hash equal.
 */
package unnamed

class BorderElement2(
    val width: Float,
    val brush: BorderBrush,
    val shape: OutlineShape,
) : NodeElement() {
    override fun create(): ElementNode = BorderNode(width, brush, shape)

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is BorderElement2) {
                if (DpValues.equal(width, other.width) && brush == other.brush && shape == other.shape) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun update(node: ElementNode) {
        val rs = node as BorderNode
        val cache = rs.cacheNode
        if (!DpValues.equal(rs.width, width)) {
            rs.width = width
            // Each changed field resets the node's cache so that the cache is rebuilt from the new
            // value.
            cache.reset()
        }
        if (rs.brush != brush) {
            rs.brush = brush
            cache.reset()
        }
        if (rs.shape != shape) {
            rs.shape = shape
            cache.reset()
            // Only a shape change also invalidates the draw scope, in addition to resetting the
            // cache.
            NodeHelpers.invalidateDrawScope(rs)
        }
    }

    override fun hashCode(): Int {
        var result = width.hashCode() * 31
        result = (brush.hashCode() + result) * 31
        return shape.hashCode() + result
    }

    override fun toString(): String =
        "BorderModifierNodeElement(width=" + DpValues.toText(width) + ", brush=" + brush + ", shape=" + shape + ")"
}
