/*
 * Carries a ScaleFactor into a ScaleNode. create builds a node that holds the scale, and update
 * copies the scale onto an existing node. Equality compares only the scale.
 */
package unnamed

class ScaleElement(
    val scale: ScaleFactor
) : ModifierNodeElement<ScaleNode>() {

    override fun create(): ScaleNode {
        return ScaleNode().apply {
            this.scale = this@ScaleElement.scale
        }
    }

    override fun update(scaleNode: ScaleNode) {
        scaleNode.scale = scale
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val that = other as? ScaleElement ?: return false
        return this.scale == that.scale
    }

    override fun hashCode(): Int {
        // Hashes only scale.value, while equals compares the whole scale.
        return scale.value.hashCode()
    }
}
