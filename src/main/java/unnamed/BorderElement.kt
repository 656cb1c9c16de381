/*
 * Compose modifier element that creates a BorderNode holding a brush and a width, and pushes new
 * values into an existing node on update.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class BorderElement(val brush: BorderBrush, val width: Float) : ModifierNodeElement<BorderNode>() {

    override fun create(): BorderNode {
        val node = BorderNode()
        node.brush = brush
        node.width = width
        return node
    }

    override fun update(node: BorderNode) {
        node.brush = brush
        node.width = width
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BorderElement) {
            return false
        }
        // brush is compared by identity, so an equal but distinct BorderBrush instance counts as a
        // change and triggers update.
        return brush === other.brush && width == other.width
    }

    override fun hashCode(): Int {
        return 31 * brush.hashCode() + width.hashCode()
    }
}
