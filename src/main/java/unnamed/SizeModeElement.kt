/*
 * A modifier element with no parameters: every node it creates or updates gets SizeMode.Min and
 * preferences set to true, so all instances are equal and hash alike.
 */
package unnamed

internal class SizeModeElement : ModifierNodeElement2<SizeModeNode>() {

    override fun create(): SizeModeNode {
        return SizeModeNode().apply {
            mode = SizeMode.Min
            preferences = true
        }
    }

    override fun equals(other: Any?): Boolean = other is SizeModeElement

    override fun updateNode(node: SizeModeNode) {
        node.apply {
            mode = SizeMode.Min
            preferences = true
        }
    }

    override fun hashCode(): Int = 31 * SizeMode.Min.hashCode() + true.hashCode()

}
