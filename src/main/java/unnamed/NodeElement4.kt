/*
 * NodeElement4 carries the values for a wja node. d() creates the node and g() pushes new values
 * into an existing one, while equals and hashCode let callers tell whether an element changed.
 */
package unnamed

internal class NodeElement4(
    val enabled: Boolean,
    val interactionSource: ke7?,
    val shape: r35?,
    val clipToBounds: Boolean,
    val checked: Boolean,
    val border: n7a,
    val color: a44,
) : y97() {

    override fun d(): s97 =
        wja(interactionSource, shape, clipToBounds, checked, border, color).also { it.c0 = enabled }

    override fun g(node: s97) {
        (node as wja).also {
            // sv6.I runs only when enabled actually flips; the other six values are handed to Z0
            // on every update.
            if (it.c0 != enabled) {
                it.c0 = enabled
                sv6.I(it)
            }
            it.Z0(interactionSource, shape, clipToBounds, checked, border, color)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (this::class != other::class) return false

        other as NodeElement4

        if (enabled != other.enabled) return false
        if (interactionSource != other.interactionSource) return false
        if (shape != other.shape) return false
        if (clipToBounds != other.clipToBounds) return false
        if (checked != other.checked) return false
        if (border != other.border) return false
        if (color !== other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        result = 31 * result + (interactionSource?.hashCode() ?: 0)
        result = 31 * result + (shape?.hashCode() ?: 0)
        result = 31 * result + clipToBounds.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + border.a.hashCode()
        result = 31 * result + color.hashCode()
        return result
    }
}
