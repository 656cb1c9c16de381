/*
 * Creates a ScopeNode bound to owner and, on update, rebinds it and invalidates its drawing.
 * Equality uses owner identity, so an element with the same owner counts as unchanged.
 */
package unnamed

class ScopeElement(val owner: MultiCaseFunction) : ModifierNodeElement2() {
    override fun create(): ModifierNode = ScopeNode().also { it.binding = owner }
    override fun update(node: ModifierNode) {
        val scopeNode = node as ScopeNode
        scopeNode.binding = owner
        SharedUiUtils.invalidateDrawScope(scopeNode)
    }

    override fun equals(other: Any?): Boolean = this === other || (other is ScopeElement && owner === other.owner)
    override fun hashCode(): Int = owner.hashCode()
}
