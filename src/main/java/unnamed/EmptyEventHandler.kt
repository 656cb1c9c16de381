/*
 * A singleton modifier element that is equal only to itself; handle only casts the node to
 * EmptyEventNode.
 */
package unnamed

private object EmptyEventHandler : ModifierNodeElement<ModifierNode>() {
    override fun equals(other: Any?): Boolean = other === this

    override fun handle(node: ModifierNode) {
        node as EmptyEventNode
    }

    override fun hashCode(): Int = -1929324230
}
