/*
 * Single shared Compose modifier element: it creates an EmptyNode, updates nothing and equals only
 * itself.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal object EmptyNodeElement : ModifierNodeElement<EmptyNode>() {
    override fun create(): EmptyNode = EmptyNode()

    override fun update(node: EmptyNode) {}

    override fun hashCode(): Int = 1019320052

    override fun equals(other: Any?): Boolean = other === this
}
