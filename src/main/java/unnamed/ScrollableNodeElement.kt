/*
 * Describes a ScrollableNode as a modifier element. create builds a node from the stored fields.
 * update carries the current fields onto an existing node. equals and hashCode decide when two
 * elements count as the same, so an existing node can be kept.
 */
package unnamed

private class ScrollableNodeElement(
    public val state: ScrollAxis,
    public val key: BrushSpec?,
    public val shape: ShapeSpec?,
    public val enabled: Boolean,
    public val bounds: BlendModeSpec,
    public val interactionSource: Supplier,
) : ModifierNodeElement2<ScrollableNode>() {
    /**
     * The third argument is always false, both here and in update, so no element can set it.
     */
    override fun create(): ScrollableNode =
        ScrollableNode(
            key,
            shape,
            false,
            enabled,
            bounds,
            interactionSource,
        ).also {
            it.axis = state
        }

    override fun update(node: ScrollableNode) {
        // The axis is compared by identity, so only a different instance assigns the new axis and
        // invalidates the node. The remaining properties are handed to updateProperties on every
        // call.
        if (node.axis !== state) {
            node.axis = state
            NodeInvalidation.invalidate(node)
        }
        node.updateProperties(
            key,
            shape,
            false,
            enabled,
            bounds,
            interactionSource,
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so subclasses never compare equal. state and
        // interactionSource compare by identity, matching the identity check in update, and the
        // other fields compare by equals.
        if (other == null || other.javaClass != ScrollableNodeElement::class.java) return false
        other as ScrollableNodeElement

        if (state !== other.state) return false
        if (key != other.key) return false
        if (shape != other.shape) return false
        if (enabled != other.enabled) return false
        if (bounds != other.bounds) return false
        return interactionSource === other.interactionSource
    }

    override fun hashCode(): Int {
        var result = state.hashCode() * 31
        result = (result + (key?.hashCode() ?: 0)) * 31
        result = (result + (shape?.hashCode() ?: 0)) * 31

        // This mixes in the same constant false that is passed to the node. Being fixed, it never
        // tells two elements apart.
        result = HashMixing.mixBoolean(result, 31, false)
        result = HashMixing.mixBoolean(result, 31, enabled)
        result = ValueHashing.mix(bounds.value, result, 31)

        // The interactionSource hash is added last without the factor 31 applied to the earlier
        // fields.
        return interactionSource.hashCode() + result
    }
}
