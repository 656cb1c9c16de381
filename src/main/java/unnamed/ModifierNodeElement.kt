/*
 * Describes a StateNode through a callback, items, orientation and an enabled flag. createNode
 * builds the node from these four values. updateNode always copies callback and items onto an
 * existing node. It requests a refresh only when orientation or enabled differ. Equality compares
 * callback and orientation by reference and items and enabled by value.
 */
package unnamed

internal class StateNodeElement(
    val callback: NodeCallback,
    val items: NodeItems,
    val orientation: NodeOrientation,
    val enabled: Boolean,
) : NodeElement() {
    override fun createNode(): ElementNode {
        return StateNode(callback, items, orientation, enabled)
    }

    override fun updateNode(s: ElementNode) {
        val node = s as StateNode
        node.callback = callback
        node.items = items
        // Orientation is checked by identity; a changed value is stored and then a refresh is
        // requested.
        if (node.orientation !== orientation) {
            node.orientation = orientation
            NodeUpdates.requestRefresh(node)
        }
        if (node.enabled != enabled) {
            node.enabled = enabled
            // onEnabledChanged runs after the new flag is stored and before the refresh request,
            // so it sees the updated value.
            node.onEnabledChanged()
            NodeUpdates.requestRefresh(node)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is StateNodeElement) {
            if (callback === other.callback && items == other.items &&
                orientation === other.orientation && enabled == other.enabled
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // The hash combines the same four values equals checks, so elements that compare equal
        // produce equal hashes.
        var result = callback.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + enabled.hashCode()
        // trailing flag that is always false for this element
        result = 31 * result + false.hashCode()
        return result
    }
}
