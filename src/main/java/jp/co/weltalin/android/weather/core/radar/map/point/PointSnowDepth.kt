package jp.co.weltalin.android.weather.core.radar.map.point

/**
 * The snow depth of one point, hour by hour: [startIndex] is the observed item, [timestamp] its
 * time, and [label] the summary the server gives.
 */
data class PointSnowDepth(
    val timestamp: Long,
    val startIndex: Int,
    val label: String,
    val items: List<Item>,
) {
    data class Item(val time: Long, val depth: Depth)

    /** The snow-depth sheet's name for [label]. */
    val text: String get() = label

    sealed class Depth {
        data object Unknown : Depth()
        data class Value(val depth: Int) : Depth()
    }

    companion object {
        val EMPTY = PointSnowDepth(0L, 0, "", emptyList())
    }
}
