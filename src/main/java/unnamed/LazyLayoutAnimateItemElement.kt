/*
 * Describes a node element that carries three animation specs: fade-in, placement and fade-out. d
 * creates a fresh AnimateItemNode holding them, and g copies them onto an existing node. Equality
 * and hashing cover all three specs, so two elements with equal specs compare and hash alike.
 */
package unnamed

class LazyLayoutAnimateItemElement(
    @JvmField val fadeInSpec: TimedSpec,
    @JvmField val placementSpec: TimedSpec,
    @JvmField val fadeOutSpec: TimedSpec
) : NodeElement() {

    override fun d(): ElementNode {
        val node = AnimateItemNode()
        node.fadeInSpec = fadeInSpec
        node.placementSpec = placementSpec
        node.fadeOutSpec = fadeOutSpec
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is LazyLayoutAnimateItemElement) {
                if (fadeInSpec == other.fadeInSpec && placementSpec == other.placementSpec && fadeOutSpec == other.fadeOutSpec) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun g(node: ElementNode) {
        // Throws ClassCastException if the node passed in is not an AnimateItemNode.
        val animateNode = node as AnimateItemNode
        animateNode.fadeInSpec = fadeInSpec
        animateNode.placementSpec = placementSpec
        animateNode.fadeOutSpec = fadeOutSpec
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination, fadeIn*31*31 + placement*31 + fadeOut, so
        // swapping two specs changes the hash.
        val hash = fadeInSpec.hashCode() * 31
        val hash1 = (placementSpec.hashCode() + hash) * 31
        return fadeOutSpec.hashCode() + hash1
    }

    override fun toString(): String {
        return "LazyLayoutAnimateItemElement(fadeInSpec=" + fadeInSpec + ", placementSpec=" + placementSpec + ", fadeOutSpec=" + fadeOutSpec + ")"
    }
}
