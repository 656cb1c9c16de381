/*
 * Shows a paged list of timeline items in a RecyclerView, choosing one of three view holders for
 * each item by its kind. getItemViewType turns each item into a number, and onCreateViewHolder
 * inflates the layout for that number. The click callbacks and userId are stored on the adapter
 * and shared by all holders. DIFF_CALLBACK lets paging updates keep the same row for an
 * observation whose point id stays the same.
 */
package jp.co.weltalin.android.weather.ui.kizashi.timeline

import model.ObservationPoint
import binding.SnowCoverBinding
import databinding.ReportBinding

import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

import jp.co.weltalin.android.weather.type1.databinding.ItemKizashiOneHourEmptyBinding

class TimelineAdapter(val activity: FragmentActivity) :
    PagingDataAdapter<TimelineItem, TimelineViewHolder>(DIFF_CALLBACK) {
    /**
     * These lambdas are passed to each ReportViewHolder when it is created, so a new assignment
     * reaches only holders created after it.
     */
    var onClickMenu: (ObservationPoint) -> Unit = {}
    var onClickDelete: (ObservationPoint) -> Unit = {}
    var onClickHelpful: (Int, ObservationPoint) -> Unit = { _, _ -> }
    var onClickTag: (String) -> Unit = {}

    /**
     * Read at every bind, so a change shows on rows bound afterwards.
     */
    var userId: String? = null

    // View types: 0 = report, 1 = one-hour empty panel, anything else = separator
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimelineViewHolder = when (viewType) {
        0 -> {
            ReportViewHolder(
                activity,
                ReportBinding.inflate(
                    activity.layoutInflater,
                    parent,
                    false
                ),
                onClickMenu,
                onClickDelete,
                onClickHelpful,
                onClickTag
            )
        }
        1 -> {
            ResultMapper(
                ItemKizashiOneHourEmptyBinding.inflate(
                    activity.layoutInflater,
                    parent,
                    false
                ).root
            )
        }
        else -> {
            SeparatorViewHolder(
                SnowCoverBinding.inflate(
                    activity.layoutInflater,
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(holder: TimelineViewHolder, position: Int) {
        val item = getItem(position)
        // PagingDataAdapter returns null for placeholder positions, which are left unbound here.
        if (item != null) {
            holder.bind(position, item, userId)
        }
    }

    /**
     * The numbers must match the cases in onCreateViewHolder; a null placeholder falls to 2 and
     * gets a separator holder.
     */
    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is TimelineItem.Observation -> 0
        is TimelineItem.Empty -> 1
        else -> 2
    }

    override fun onViewRecycled(holder: TimelineViewHolder) {
        holder.unbind()
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TimelineItem> =
            object : DiffUtil.ItemCallback<TimelineItem>() {
                override fun areContentsTheSame(oldItem: TimelineItem, newItem: TimelineItem): Boolean {
                    return oldItem == newItem
                }

                // Observations match by point id even when other fields change, and
                // areContentsTheSame's full equality then decides whether to rebind; other kinds
                // match only when fully equal.
                override fun areItemsTheSame(oldItem: TimelineItem, newItem: TimelineItem): Boolean {
                    return if (oldItem is TimelineItem.Observation && newItem is TimelineItem.Observation) {
                        oldItem.point.id == newItem.point.id
                    } else {
                        oldItem == newItem
                    }
                }
            }
    }
}
