/*
 * Element that creates a ComponentNode holding source and, on update, swaps a new source into an
 * existing node.
 */
package unnamed

/** Creates a [ComponentNode]. */
internal class ComponentWrapper(val source: ComponentSource) : VersionedElement() {

    override fun create(): ElementNode {
        val node = ComponentNode()
        node.source = source
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentWrapper) return false
        return other.source === source
    }

    override fun update(node: ElementNode) {
        val componentNode = node as ComponentNode
        val previous = componentNode.source
        // Sources are compared by identity, as in equals, so onSourceChanged runs only when a
        // different source object arrives.
        if (source !== previous) {
            componentNode.source = source
            componentNode.onSourceChanged()
        }
    }

    override fun hashCode() = source.hashCode()
}
