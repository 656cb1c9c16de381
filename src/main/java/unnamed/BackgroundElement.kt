/*
 * Builds a BackgroundNode from a color, brush and shape, and on update copies those values into an
 * existing node, dropping its draw cache only when the shape changed. Alpha is always 1.0f.
 * Equality uses color, brush and shape, and the hash adds only a constant alpha term to them, so
 * equal elements hash alike.
 */
package unnamed

/**
 * Modifier element that creates and updates a [BackgroundNode].
 */
internal class BackgroundElement(
    val color: Color2 = Color2.Unspecified,
    val brush: ModifierFactory? = null,
    val shape: Sender
) : ModifierNodeElement2() {

    override fun create(): BackgroundNode {
        return BackgroundNode().apply {
            this.color = this@BackgroundElement.color
            this.brush = this@BackgroundElement.brush
            this.alpha = 1.0f
            this.shape = this@BackgroundElement.shape
            // packed Size.Unspecified
            this.lastSize = 9205357640488583168L
        }
    }

    override fun update(node: BackgroundNode) {
        node.color = color
        node.brush = brush
        node.alpha = 1.0f
        // Uses equals rather than identity, so an equal but distinct shape instance keeps the
        // cached drawing.
        if (node.shape != shape) {
            node.shape = shape
            // here we are updating the shape, so we must invalidate the drawing cache
            node.invalidateDrawCache()
        }
        node.displayError()
    }

    @Suppress("HashCodeUsage")
    override fun hashCode(): Int {
        var result = color.hashCode()
        result = 31 * result + (brush?.hashCode() ?: 0)
        result = 31 * result + 1.0f.hashCode()
        return 31 * result + shape.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        val otherModifier = other as? BackgroundElement ?: return false
        return color == otherModifier.color &&
                brush == otherModifier.brush &&
                shape == otherModifier.shape
    }
}
