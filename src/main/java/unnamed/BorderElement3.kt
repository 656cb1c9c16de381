/*
 * A modifier element that builds a BorderNode from its six settings and copies them into an
 * existing node on update. equals and hashCode decide whether two elements count as the same,
 * which controls whether the node gets updated. Every field is compared by value except onClick,
 * which is compared by reference. hashCode combines the fields with the usual 31 multiplier, with
 * one extra factor before blendMode.
 */
package unnamed

internal class BorderElement3(
    val brush: BrushSpec?,
    val shape: ShapeSpec?,
    val clipContent: Boolean,
    val enabled: Boolean,
    val blendMode: BlendModeSpec?,
    val onClick: () -> Unit
) : ModifierNodeElement<BorderNode>() {
    override fun create(): BorderNode = BorderNode(brush, shape, clipContent, enabled, blendMode, onClick)

    override fun update(node: BorderNode) {
        node.updateNode(
            brush = brush,
            shape = shape,
            clipContent = clipContent,
            enabled = enabled,
            borderBlendMode = blendMode,
            onBorderClick = onClick,
        )
    }

    override fun hashCode(): Int {
        // A null brush, shape or blendMode contributes 0 to the hash.
        var result = brush?.hashCode() ?: 0
        result = 31 * result + (shape?.hashCode() ?: 0)
        result = 31 * result + clipContent.hashCode()
        result = 31 * result + enabled.hashCode()
        // one slot that always hashes to 0 adds an extra factor of 31 here
        result = 31 * 31 * result + (blendMode?.hashCode() ?: 0)
        result = 31 * result + onClick.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any object that is not a BorderElement3 is unequal.
        val otherModifierElement = other as? BorderElement3 ?: return false
        return brush == otherModifierElement.brush &&
            shape == otherModifierElement.shape &&
            clipContent == otherModifierElement.clipContent &&
            enabled == otherModifierElement.enabled &&
            blendMode == otherModifierElement.blendMode &&
            onClick === otherModifierElement.onClick
    }
}
