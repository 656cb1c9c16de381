/*
 * A modifier element holding one reference. update resets the node's state before assigning, and
 * only when the reference differs by equals, so an equal reference leaves the node untouched.
 */
package unnamed

private class ValueNodeElement(public val reference: BrushSpec) :
    ModifierNodeElement2<ValueNode>() {
    override fun create(): ValueNode =
        ValueNode().also {
            it.reference = reference
        }

    override fun update(node: ValueNode) {
        if (node.reference != reference) {
            node.resetState()
            node.reference = reference
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueNodeElement) return false
        return other.reference == reference
    }

    override fun hashCode(): Int = reference.hashCode() * 31
}
