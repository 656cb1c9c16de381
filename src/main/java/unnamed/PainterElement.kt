/*
 * Describes a painter modifier element. create builds a PainterNode from the stored settings.
 * update copies those settings onto an existing node, re-measuring only when sizing may change and
 * redrawing every time. sizeToIntrinsics is not a property; it is fixed to true in create, update,
 * hashCode and toString, and equals leaves it out because it can never differ.
 */
package unnamed

private data class PainterElement(
    private val painter: Painter,
    private val alignment: BiasAlignment,
    private val contentScale: ContentScale,
    private val alpha: Float,
    private val colorFilter: ColorFilter?
) : ModifierNodeElement<PainterNode>() {
    override fun create(): PainterNode = PainterNode(
        painter = painter,
        sizeToIntrinsics = true,
        alignment = alignment,
        contentScale = contentScale,
        alpha = alpha,
        colorFilter = colorFilter
    )

    override fun update(node: PainterNode) {
        // 固有サイズを使っていなかった場合、または固有サイズが変わった場合は再計測する
        var invalidateMeasurement = false
        // This test must run before node.painter is replaced below; after that, both sides would
        // read the new painter and never differ.
        if (!node.sizeToIntrinsics || node.painter.intrinsicSize != painter.intrinsicSize) {
            invalidateMeasurement = true
        }

        node.painter = painter
        node.sizeToIntrinsics = true
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.colorFilter = colorFilter

        if (invalidateMeasurement) {
            node.invalidateMeasurement()
        }
        node.invalidateDraw()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PainterElement) return false

        if (painter != other.painter) return false
        if (alignment != other.alignment) return false
        if (contentScale != other.contentScale) return false
        if (alpha.compareTo(other.alpha) != 0) return false
        if (colorFilter != other.colorFilter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = painter.hashCode()
        // Constant term for the fixed sizeToIntrinsics, so the hash still varies only with the
        // five properties that equals compares.
        result = 31 * result + true.hashCode()
        result = 31 * result + alignment.hashCode()
        result = 31 * result + contentScale.hashCode()
        result = 31 * result + alpha.hashCode()
        result = 31 * result + (colorFilter?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PainterElement(painter=" + painter + ", sizeToIntrinsics=true, alignment=" + alignment +
            ", contentScale=" + contentScale + ", alpha=" + alpha + ", colorFilter=" + colorFilter + ")"
}
