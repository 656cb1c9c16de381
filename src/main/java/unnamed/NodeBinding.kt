/*
 * A modifier element that creates a LayoutModifier node holding the target measure block and, on
 * update, reassigns the block on the existing node. Equality uses the identity of target, so a new
 * lambda instance counts as a change.
 */
package unnamed

private class NodeBinding(
    val target: ContextualFunction,
) : NodeElement<ModifierNode>() {
    override fun create(): ModifierNode {
        val node = LayoutModifier()
        node.measureBlock = target
        return node
    }

    override fun update(node: ModifierNode) {
        val layoutNode = node as LayoutModifier
        layoutNode.measureBlock = target
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NodeBinding) return false
        return target === other.target
    }

    override fun hashCode(): Int = target.hashCode()
}
