/*
 * Modifier element that creates a FlingNode and, on update, moves that node to a new time provider
 * and dispatcher. Equality over node and holder decides whether Compose keeps the element or calls
 * update. update first detaches the old dispatcher if it points at this node, then picks the
 * supplied holder or a fresh NestedFlingDispatcher, and wires it to the node only while the node
 * is attached.
 */
package unnamed

internal class NodeElement(
    val node: DefaultTimeProvider,
    val holder: NestedFlingDispatcher?,
) : ModifierNodeElement() {
    override fun create(): ModifierNode {
        return FlingNode(node, holder)
    }

    override fun update(node: ModifierNode) {
        val flingNode = node as FlingNode
        flingNode.timeProvider = this.node

        var current = flingNode.dispatcher
        // Clearing comes before reassignment, so a replaced dispatcher keeps no reference to this
        // node or its scope.
        if (current.node === flingNode) {
            current.node = null
            current.scope = null
            current.scopeFactory = EmptyIterable.instance
        }

        if (holder == null) {
            current = NestedFlingDispatcher()
            flingNode.dispatcher = current
        } else if (holder !== current) {
            flingNode.dispatcher = holder
            current = holder
        }

        if (flingNode.isAttached) {
            current.node = flingNode
            current.lastParent = null
            flingNode.cachedParent = null
            current.scopeFactory = DispatchAction(flingNode, 15)
            current.scope = flingNode.createScope()
        }
    }

    override fun hashCode(): Int {
        var result = node.hashCode()
        result = 31 * result + (holder?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (other !is NodeElement) return false
        if (other.node != node) return false
        if (other.holder != holder) return false
        return true
    }
}
