package unnamed

/**
 * ModifierNodeElement that creates and updates a PointerHoverIconModifierNode.
 * @param icon The pointer icon to display when the mouse hovers over this layout node.
 */
class PointerHoverIconModifierElement(
    val icon: PointerIconType
) : ModifierNodeElement<PointerHoverIconModifierNode>() {
    override fun create(): PointerHoverIconModifierNode {
        val node = PointerHoverIconModifierNode()
        node.icon = icon
        return node
    }

    /**
     * Only a real icon change is written, and only an active node is told so it can react at once.
     */
    override fun update(node: PointerHoverIconModifierNode) {
        if (node.icon != icon) {
            node.icon = icon
            if (node.isActive) {
                node.onIconChanged()
            }
        }
    }

    override fun hashCode(): Int {
        var result = icon.hashCode()
        // The constant false matches overrideDescendants=false in toString; being constant, it
        // keeps hashCode consistent with equals, which compares only icon.
        result = 31 * result + false.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean = when (other) {
        is PointerHoverIconModifierElement -> (
            icon == other.icon
            )
        else -> false
    }

    override fun toString(): String =
        "PointerHoverIconModifierElement(icon=$icon, overrideDescendants=false)"
}
