/*
 * Wraps a PrefetchState as a Compose modifier element. create builds a PrefetchStateNode that
 * carries the state, and update copies the state onto an existing node.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class PrefetchStateElement(
    val prefetchState: PrefetchState
) : ModifierNodeElement<PrefetchStateNode>() {
    override fun create(): PrefetchStateNode {
        val node = PrefetchStateNode()
        node.prefetchState = prefetchState
        return node
    }

    /**
     * Compose compares elements with equals to decide whether update must run, so equality and
     * hashCode both depend only on prefetchState.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrefetchStateElement) return false

        if (prefetchState != other.prefetchState) return false

        return true
    }

    override fun update(node: PrefetchStateNode) {
        node.prefetchState = prefetchState
    }

    override fun hashCode(): Int {
        return prefetchState.hashCode()
    }

    override fun toString(): String {
        return "TraversablePrefetchStateModifierElement(prefetchState=$prefetchState)"
    }
}
