/*
 * Node element whose instances are equal only to themselves. The constant hash keeps equal
 * elements hashing alike, and update leaves an existing LazyNode unchanged.
 */
package unnamed

internal class NodeElement5 : NodeElement<LazyNode>() {
    var node: LazyNode? = null
    var delegate: SuspendMutex? = null

    override fun create(): LazyNode {
        return LazyNode(this)
    }

    override fun equals(other: Any?): Boolean {
        return other === this
    }

    override fun update(node: LazyNode) {
        // Nothing to update.
    }

    override fun hashCode(): Int {
        return 234
    }
}
