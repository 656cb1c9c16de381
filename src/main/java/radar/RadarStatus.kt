package radar

/**
 * レーダーの期間限定モード（雨雪・積雪深・風）を出すかどうか。
 */
data class RadarStatus(
    val rainSnow: Boolean,
    val snowDepth: Boolean,
    val wind: Boolean,
) {
    companion object {
        /** No status: none of these modes is shown. */
        @JvmField
        val DEFAULT = RadarStatus(rainSnow = false, snowDepth = false, wind = false)

        @JvmField
        val EMPTY = DEFAULT
    }
}
