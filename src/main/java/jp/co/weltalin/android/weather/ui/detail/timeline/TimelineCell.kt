package jp.co.weltalin.android.weather.ui.detail.timeline

/** One entry of a timeline: a news item, or the last row that opens more. */
sealed class TimelineCell {
    /** The title the sheet's footer shows, and when the entry was made (ms; 0: unknown). */
    open val title: String? get() = null
    open val timestamp: Long get() = 0L

    data class News(override val title: String, val url: String, override val timestamp: Long = 0L) : TimelineCell()
    data class LastItem(val onClick: (() -> Unit)?) : TimelineCell()
}
