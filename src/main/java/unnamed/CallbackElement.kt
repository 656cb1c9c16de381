/*
 * Creates a CallbackNode that holds a callback; on update it swaps in the new callback and, if the
 * node is attached, runs that callback at once with the node's current value.
 */
package unnamed

private class CallbackElement(
    val callback: EventCallback,
) : ModifierNodeElement2() {

    override fun create(): ModifierNode = CallbackNode(callback)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is CallbackElement) {
            // Callbacks are compared by reference, not by value, and hashCode uses the callback's
            // own hash, so the two stay consistent.
            return callback === other.callback
        }

        return false
    }

    override fun update(node: ModifierNode) {
        val callbackNode = node as CallbackNode
        callbackNode.callback = callback
        // An attached node gets the current value straight away
        if (callbackNode.isAttached) {
            callback.invoke(callbackNode.currentValue)
        }
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
