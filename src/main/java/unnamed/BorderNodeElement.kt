/*
 * Builds a KeyedPointerController from two callbacks, an optional BrushSpec and a checked flag,
 * and on update copies its values onto an existing controller. equals compares the shape by value
 * but the two callbacks by reference, so a new lambda instance counts as a change. update clears
 * interactions and semantics only when trailingIcon switches between null and non-null. It resets
 * the node's state when that switch happens or when the node is not attached.
 */
package unnamed

internal class BorderNodeElement(
    private val leadingIcon: Function0<Unit>,
    private val trailingIcon: Function0<Unit>?,
    private val shape: BrushSpec?,
    private val isChecked: Boolean,
) : NodeElement() {

    override fun create(): ElementNode = KeyedPointerController(this.leadingIcon, this.trailingIcon, this.shape, this.isChecked)

    /**
     * The hash folds in two fixed boolean constants that equals never checks; because they are the
     * same for every instance, equal elements still hash alike.
     */
    override fun hashCode(): Int {
        var result = (shape?.hashCode() ?: 0) * 961
        result = (result + false.hashCode()) * 31
        result = (result + true.hashCode()) * 29791
        result = (leadingIcon.hashCode() + result) * 961
        result = (result + (trailingIcon?.hashCode() ?: 0)) * 961
        return isChecked.hashCode() + result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is BorderNodeElement) return false
        if (this.shape != other.shape) return false
        if (this.leadingIcon !== other.leadingIcon) return false
        if (this.trailingIcon !== other.trailingIcon) return false
        if (this.isChecked != other.isChecked) return false
        return true
    }

    override fun update(node: ElementNode) {
        val pointerNode = node as KeyedPointerController

        pointerNode.isChecked = this.isChecked

        val oldIsTask = pointerNode.trailingIcon == null
        val newTrailingIcon = this.trailingIcon
        val newIsTask = newTrailingIcon == null
        var isStateChanged = false
        // Only a change between null and non-null trailingIcon counts here; replacing one non-null
        // callback with another keeps existing interactions.
        if (oldIsTask != newIsTask) {
            pointerNode.clearInteractions()
            pointerNode.invalidateSemantics()
            isStateChanged = true
        }
        pointerNode.trailingIcon = newTrailingIcon
        // A detached node, or one whose trailingIcon just switched between null and non-null, gets
        // both resetState calls after updateNode.
        val updateLazily = !pointerNode.isAttached || isStateChanged
        val useTnp = false
        pointerNode.updateNode(this.shape, null, useTnp, true, null, this.leadingIcon)
        if (updateLazily) {
            pointerNode.resetState(useTnp)
            pointerNode.resetState(true)
        }
    }
}
