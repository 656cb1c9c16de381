/*
 * Describes a node by its alignment params and enabled flag. create builds a LazyNode with both
 * values, and update copies them onto an existing node, which must be a LazyNode or the cast
 * throws. Equality and hashing use the same two fields, so two equal elements can be treated as
 * unchanged.
 */
package unnamed

internal class ParamNodeElement(
    val params: ChildAlignment,
    val enabled: Boolean
) : NodeElement() {
    override fun create(): ElementNode {
        val node = LazyNode()
        node.alignment = this.params
        node.enabled = this.enabled
        return node
    }

    override fun update(node: ElementNode) {
        val lazyNode = node as LazyNode
        lazyNode.alignment = this.params
        lazyNode.enabled = this.enabled
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            if (other !is ParamNodeElement) {
                return false
            } else {
                if (this.params != other.params) {
                    return false
                } else {
                    return this.enabled == other.enabled
                }
            }
        }
    }

    override fun hashCode(): Int {
        val result = this.params.hashCode()
        return result * 31 + this.enabled.hashCode()
    }
}
