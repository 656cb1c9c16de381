/*
 * Compose modifier element that hands its callback to a ValueNode2 on create and on update.
 * Equality is by lambda identity, so a new lambda instance counts as a change and the node
 * receives it.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ValueNodeElement2(
    private val value: (Any?) -> Unit,
) : ModifierNodeElement<ValueNode2>() {

    override fun create(): ValueNode2 = ValueNode2().apply {
        callback = value
    }

    override fun update(node: ValueNode2) {
        node.callback = value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is ValueNodeElement2 -> false
        else -> value === other.value
    }
}
