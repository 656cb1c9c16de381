package unnamed

/**
 * Node element compared by identity; its hash follows the holder's node.
 */
class StateWrapper(
    val state: StateHolder,
) : ModifierNodeElement<Session3>() {
    override fun create(): Session3 = state.node

    override fun update(node: Session3) {
        // Nothing to update.
    }

    override fun hashCode(): Int = state.node.hashCode()

    /**
     * Identity equality. Two wrappers of the same holder are unequal even though their hashes
     * match.
     */
    override fun equals(other: Any?): Boolean = other === this
}
