package radarframe

/**
 * 雨雲レーダーのフレーム一覧。[startIndex] が現在時刻のフレーム。
 */
data class RadarFrameList(
    val baseTime: Long,
    val startIndex: Int,
    val frames: List<RadarFrame>,
    /** Whether the rain radar reports a rainband now (the rain mode's message). */
    val hasRainband: Boolean = false,
) {
    /** A list is shown only when it has its present frame. */
    val isValid: Boolean get() = startIndex in frames.indices

    /** The frame [offset] steps from the present one, or null past either end. */
    fun frameAt(offset: Int): RadarFrame? = frames.getOrNull(startIndex + offset)

    /** One time of the radar: a vector tileset and the layer in it, and the rainband feature of that time. */
    data class RadarFrame(
        val time: Long,
        val tilesetId: String,
        val layerName: String,
        val rainbandFeatureId: String?,
    )

    companion object {
        val EMPTY = RadarFrameList(0L, -1, emptyList())
    }
}
