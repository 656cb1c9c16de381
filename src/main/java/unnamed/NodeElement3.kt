/*
 * Creates a NodeElement3Node from source, scope and options, and on update copies all three into
 * an existing node.
 */
package unnamed

private class NodeElement3<S>(
    val source: NodeSource?,
    val scope: MutableValue,
    val options: NodeOptions,
) : ModifierNodeElement2() {
    override fun create(): ModifierNode = NodeElement3Node(source, scope, options)
    /**
     * Options is left out of both equals and hashCode, so two elements that differ only in options
     * compare equal.
     */
    override fun equals(other: Any?): Boolean = other is NodeElement3<*> && other.source == source && other.scope == scope
    override fun update(node: ModifierNode) {
        val elementNode = node as NodeElement3Node<NodeSource>
        elementNode.source = source
        elementNode.scope = scope
        elementNode.options = options
    }
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + scope.hashCode()
        return result
    }
}
