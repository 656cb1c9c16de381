/*
 * A modifier element that builds NodeElementImpl2 nodes and copies its scope and callback onto
 * them, both at creation and on update.
 */
package unnamed

private class NodeElement2(private val scope: ps2, private val callback: SuspendFunction2, private val key: Any) : ModifierNodeElement2<NodeElementImpl2>() {
    public override fun create() = NodeElementImpl2().also {
        it.scope = scope
        it.callback = callback
    }

    public override fun update(node: NodeElementImpl2) {
        node.scope = scope
        node.callback = callback
    }

    override fun hashCode(): Int {
        val result = HashUtil.hashWithBoolean(scope.hashCode() * 31, 31, false)
        return key.hashCode() + result
    }

    /**
     * Equality checks scope by identity and key by equals, and hashCode uses only those two, so
     * the callback takes no part in either.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is NodeElement2) return false
        return scope === other.scope && key == other.key
    }
}
