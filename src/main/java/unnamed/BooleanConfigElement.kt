/*
 * Builds and refreshes a ToggleNode from an enabled flag and a callback, and builds a semantics
 * config that merges descendants only when the flag is set before the callback adjusts it.
 */
package unnamed

class BooleanConfigElement(
    val onUpdate: (SemanticsConfig) -> Unit,
    val enabled: Boolean,
) : NodeElement<ToggleNode>(), SemanticsProvider {
    override fun create(): ToggleNode = ToggleNode(enabled, false, onUpdate)

    override fun createConfig(): SemanticsConfig {
        val config = SemanticsConfig()
        config.isMergingDescendants = enabled
        onUpdate(config)
        return config
    }

    override fun update(node: ToggleNode) {
        node.enabled = enabled
        node.onUpdate = onUpdate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BooleanConfigElement) return false
        // The callback is compared by reference, so a new lambda instance counts as a change.
        return enabled == other.enabled && onUpdate === other.onUpdate
    }

    override fun hashCode(): Int = enabled.hashCode() * 31 + onUpdate.hashCode()
}
