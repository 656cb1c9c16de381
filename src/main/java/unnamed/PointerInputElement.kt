/*
 * Describes a pointer-input modifier by a key, an optional extra and a handler. create builds a
 * node from them, and update copies them onto an existing node. Input is reset only when the key,
 * the extra or the handler's class changes.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class PointerInputElement(
    private val key: Any,
    private val extra: BundleValidator? = null,
    private val handler: PointerInputEventHandler,
) : ModifierNodeElement<PointerInputNode>() {
    override fun create(): PointerInputNode = PointerInputNode(key, extra, handler)

    override fun update(node: PointerInputNode) {
        val prevKey = node.key
        node.key = key
        val keyChanged = prevKey != key
        val prev = node.extra
        node.extra = extra
        // A new handler instance of the same class does not reset input; it is only swapped in
        // below.
        if (node.handler::class != handler::class || (keyChanged || prev != extra)) {
            node.resetPointerInput()
        }
        node.handler = handler
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PointerInputElement) return false
        if (key != other.key) return false
        if (extra != other.extra) return false
        // Handlers are compared by reference, so two separate but equal handler instances make the
        // elements unequal.
        if (handler !== other.handler) return false
        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + (extra?.hashCode() ?: 0)
        // 961 is 31 squared, which keeps the handler's term apart from the extra's term.
        result = 961 * result + handler.hashCode()
        return result
    }
}
