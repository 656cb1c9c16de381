/*
 * Scrolls a semantics node vertically by a float amount through its scrollByOffset action and
 * returns the vertical distance actually consumed.
 */
package unnamed

class FloatFlowLambda(
    val owner: FloatFlowHost
) : suspend (Float) -> Float {

    override suspend fun invoke(value: Float): Float {
        val config = owner.node.config
        // checkNotNull throws IllegalStateException when the node exposes no scroll action.
        @Suppress("UNCHECKED_CAST")
        val scrollBy = checkNotNull(config.props.get(SemanticsActionKeys.scrollByOffset) as (suspend (Offset2) -> Offset2)?)

        val axisRange = owner.node.config.get(SemanticsPropertyKeys.verticalScrollAxisRange) as ScrollAxisRange
        // x stays 0, y carries the requested amount
        val packed = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(value).toLong() and 0xffffffffL)
        val consumed = scrollBy(Offset2(packed))
        // The low 32 bits of the packed result hold y, so only the consumed vertical part is
        // returned.
        return java.lang.Float.intBitsToFloat((consumed.packedValue and 0xffffffffL).toInt())
    }
}
