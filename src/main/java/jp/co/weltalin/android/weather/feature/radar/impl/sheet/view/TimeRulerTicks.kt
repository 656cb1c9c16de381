package jp.co.weltalin.android.weather.feature.radar.impl.sheet.view

/**
 * The ticks of a time ruler: one per time, [currentIndex] the present one, from which the seek
 * bar's offsets count.
 */
data class TimeRulerTicks(
    @JvmField val currentIndex: Int,
    @JvmField val rows: List<TimeRulerTick>,
) {
    /** One tick: its length [level] (0 to 3), its label lines, and whether the labels are bold. */
    data class TimeRulerTick(
        @JvmField val level: Int,
        @JvmField val labels: List<String>,
        @JvmField val bold: Boolean,
    )

    companion object {
        @JvmField
        val EMPTY = TimeRulerTicks(0, emptyList())
    }
}
