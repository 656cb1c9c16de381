package unnamed

/**
 * Singleton modifier element that creates a NoOpNode; update only checks the node's type, and
 * equality is by identity.
 */
object NoOpSpec : ModifierNodeElement<LazyNode>() {
    override fun create(): LazyNode {
        return NoOpNode(0, null, 15)
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun update(node: LazyNode) {
        node as NoOpNode
    }

    override fun hashCode(): Int {
        return 1739042953
    }
}
