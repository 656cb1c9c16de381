/*
 * A modifier element keyed by a NodeState: create makes a PaddingNode with the state, update puts
 * the current state on an existing node, and equality and hashing use only the state.
 */
package unnamed

internal class StateKey(
    val state: NodeState
) : Node() {

    override fun create(): ModifierNode {
        val node = PaddingNode()
        node.state = state
        return node
    }

    override fun update(node: ModifierNode) {
        (node as PaddingNode).state = state
    }

    override fun equals(other: Any?): Boolean {
        val key = if (other is StateKey) other else null
        if (key == null) {
            return false
        }
        return KotlinUtil.areEqual(state, key.state)
    }

    override fun hashCode(): Int {
        return state.hashCode()
    }
}
