package jp.co.weltalin.android.weather.ui.detail.timeline

/** One entry of a timeline: a news item, or the last row that opens more. */
sealed class TimelineCell {
    data class News(val title: String, val url: String) : TimelineCell()
    data class LastItem(val onClick: (() -> Unit)?) : TimelineCell()
}
