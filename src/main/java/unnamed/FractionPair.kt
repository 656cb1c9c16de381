/*
 * Returns the first value in [0, 1] from the primary source, then from the fallback, and otherwise
 * 1.0; resolveFractions refreshes both sources, primary first.
 */
package unnamed

internal class FractionPair(
    val primary: FractionSource,
    val fallback: FractionSource,
) {
    fun firstValidFraction(): Double {
        val pFrac = primary.currentValue()?.toDouble()
        if (pFrac != null && pFrac in 0.0..1.0) return pFrac

        val dFrac = fallback.currentValue()?.toDouble()
        if (dFrac != null && dFrac in 0.0..1.0) return dFrac

        return 1.0
    }

    suspend fun resolveFractions() {
        primary.refresh()
        fallback.refresh()
    }
}
