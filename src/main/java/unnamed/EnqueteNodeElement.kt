/*
 * Describes a node's style, shape, colors, border, padding and flags. create builds a new
 * EnqueteNode from these values, and update pushes them into an existing node instead of replacing
 * it. equals and hashCode let two elements that hold the same values count as equal.
 */
package unnamed

internal class EnqueteNodeElement(
    private val modifierState: ModifierState?,
    private val padding: PaddingSpec?,
    private val color: ColorSpec?,
    private val border: BrushSpec?,
    private val shape: Orientation2,
    private val style: ValueProvider3,
    private val enabled: Boolean,
    private val clipped: Boolean
) : NodeElement() {
    override fun create(): ElementNode = EnqueteNode().apply {
        this.style = this@EnqueteNodeElement.style
        this.shape = this@EnqueteNodeElement.shape
        enabled = this@EnqueteNodeElement.enabled
        color = this@EnqueteNodeElement.color
        border = this@EnqueteNodeElement.border
        padding = this@EnqueteNodeElement.padding
        clipped = this@EnqueteNodeElement.clipped
        modifierState = this@EnqueteNodeElement.modifierState
    }

    /**
     * The cast assumes the node was made by this element type's create, and any other node type
     * throws ClassCastException.
     */
    override fun update(node: ElementNode) {
        (node as EnqueteNode).updateFrom(modifierState, padding, color, border, shape, style, clipped, enabled)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality requires exactly the same class, so a subclass never compares equal.
        if (other == null || javaClass != other.javaClass) return false

        other as EnqueteNodeElement

        if (style != other.style) return false
        if (shape != other.shape) return false
        if (enabled != other.enabled) return false
        if (color != other.color) return false
        if (border != other.border) return false
        if (padding != other.padding) return false
        if (clipped != other.clipped) return false
        if (modifierState != other.modifierState) return false

        return true
    }

    /**
     * Each field that equals compares is mixed in with the usual 31 multiplier, and nulls count as
     * 0, so equal elements get equal hashes.
     */
    override fun hashCode(): Int {
        var result = style.hashCode()
        result = 31 * result + shape.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + false.hashCode()
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + (border?.hashCode() ?: 0)
        result = 31 * result + (padding?.hashCode() ?: 0)
        result = 31 * result + clipped.hashCode()
        result = 31 * result + (modifierState?.hashCode() ?: 0)
        return result
    }
}
