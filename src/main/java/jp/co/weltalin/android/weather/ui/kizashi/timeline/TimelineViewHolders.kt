package jp.co.weltalin.android.weather.ui.kizashi.timeline

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.text.format.DateFormat
import jp.co.weltalin.android.weather.type1.R
import binding.SnowCoverBinding

/** A row of the timeline, bound to its item with the current user's id (null when logged out). */
abstract class TimelineViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    open fun bind(position: Int, item: TimelineItem, currentUserId: String?) {}

    fun unbind() = onViewRecycled()

    open fun onViewRecycled() {}
}

/** The heading between days, or before the reports older than a time. */
class SeparatorViewHolder(private val binding: SnowCoverBinding) : TimelineViewHolder(binding.root) {
    override fun bind(position: Int, item: TimelineItem, currentUserId: String?) {
        val resources = binding.root.resources
        (binding.text as TextView).text = when (item) {
            is TimelineItem.TimeSeparator -> if (item.position == TimelineItem.TimeSeparator.TimePosition.ONE_HOUR) {
                resources.getString(R.string.kizashi_timeline_one_hour_ago)
            } else {
                resources.getString(R.string.kizashi_timeline_minutes_ago, item.position.minutes)
            }
            is TimelineItem.DateSeparator -> DateFormat.format(if (item.isPastYear) "yyyy年M月d日(E)" else "M月d日(E)", item.day)
            else -> null
        }
    }
}

/** The panel that says nobody reported in the last hour. */
class ResultMapper(view: View) : TimelineViewHolder(view)

/** The reports the user found helpful, by report id: the helpful count at the time of the tap. */
object HelpfulCache {
    private val counts = mutableMapOf<String, Int>()

    fun contains(id: String) = synchronized(counts) { id in counts }

    fun get(id: String): Int? = synchronized(counts) { counts[id] }

    fun put(id: String, count: Int) = synchronized(counts) { counts[id] = count }

    fun remove(id: String) = synchronized(counts) { counts.remove(id) }
}

/** A hashtag of a report's comment: a tap hands it to the holder's tag callback. */
class TimelineItemSpannableString(
    private val holder: ReportViewHolder,
    private val hashTag: String,
    private val position: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) = holder.onClickTag(hashTag)

    override fun updateDrawState(ds: TextPaint) {
        ds.color = ds.linkColor
    }
}
