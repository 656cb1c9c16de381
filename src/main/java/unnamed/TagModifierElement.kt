/*
 * Creates a TagNode holding the string, and overwrites it on each update. Equality and hash use
 * only the value, so elements with equal strings compare as equal.
 */
package unnamed

internal class TagModifierElement(
    val value: String
) : ModifierNodeElement<TagNode>() {
    override fun create(): TagNode {
        val node = TagNode()
        node.value = value
        return node
    }

    override fun update(node: TagNode) {
        node.value = value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other !is TagModifierElement) return false
        return value == other.value
    }
}
