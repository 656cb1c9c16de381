/*
 * Describes a padding element with four edge values. The values are checked when the element is
 * created. d() creates a BorderParams node from them, and g() copies them onto an existing node,
 * always setting isEnabled to true. Equality and hashing use only the four values.
 */
package unnamed

internal class PaddingElement(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
) : y97<BorderParams>() {

    init {
        // NaN passes this check, and only a negative edge fails. For example, left = -1f triggers
        // the failure.
        if (!(((left >= 0) || left.isNaN())
                    && ((top >= 0) || top.isNaN())
                    && ((right >= 0) || right.isNaN())
                    && ((bottom >= 0) || bottom.isNaN()))
        ) {
            ArgumentChecks.fail("Padding must be non-negative")
        }
    }

    override fun d(): BorderParams {
        return BorderParams().apply {
            left = this@PaddingElement.left
            top = this@PaddingElement.top
            right = this@PaddingElement.right
            bottom = this@PaddingElement.bottom
            isEnabled = true
        }
    }

    override fun g(node: BorderParams) {
        node.left = left
        node.top = top
        node.right = right
        node.bottom = bottom
        node.isEnabled = true
    }

    override fun hashCode(): Int {
        // The hash chains left, top, right and bottom with a multiplier of 31, then adds the hash
        // of true to account for the fixed isEnabled flag.
        val hash = HashMixer.combine(
            HashMixer.combine(HashMixer.combine(left.hashCode() * 31, top, 31), right, 31),
            bottom,
            31
        )
        return true.hashCode() + hash
    }

    override fun equals(other: Any?): Boolean {
        val o = other as? PaddingElement ?: return false
        // The floats are compared through FloatCompare.equal rather than ==, and the four edges
        // are compared in the same order as the hash.
        return FloatCompare.equal(left, o.left)
                && FloatCompare.equal(top, o.top)
                && FloatCompare.equal(right, o.right)
                && FloatCompare.equal(bottom, o.bottom)
    }

}
