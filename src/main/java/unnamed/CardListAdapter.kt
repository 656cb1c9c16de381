/*
 * Feeds a RecyclerView a card list in which pinned items are woven between group items and cut to
 * a visible limit with a progress footer. setGroupItems, setPinnedItems and resetItems replace
 * their backing list and call rebuildDisplayList. That method builds the merged order into items
 * and hands it to refreshVisibleItems, which truncates the list, marks the first and last
 * positions and submits it through ListAdapter diffing. getItemViewType and onCreateViewHolder
 * share numeric view type codes that pick a holder factory.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

internal class CardListAdapter(
    context: Context,
    private val title: String,
    private val markEdges: Boolean,
    private val listener: (EventType, Uri) -> Unit,
) : ListAdapter<ListItem2, BaseItemHolder>(AdCallback(EqualityFunction(17), EqualityFunction(18))) {

    private val inflater = LayoutInflater.from(context)
    private var items: List<ListItem2> = emptyList()

    internal val pinnedItems = ArrayList<ListItem2>()

    /**
     * Twelve placeholder ads with ids "0" to "11", so each one has its own id; groupItems starts
     * with these and resetItems restores them.
     */
    private val placeholders =
        ArrayList(List(12) { i -> ListItem2(TimelineCell.DEFAULT_AD.copy(id = i.toString())) })
    /**
     * Appended as the last row only when the list is cut at visibleLimit.
     */
    private val footer = ListItem2(TimelineCell.DEFAULT_PROGRESS)
    private val groupItems = ArrayList<ListItem2>(placeholders)
    private val defaultLimit = 7
    private var visibleLimit = defaultLimit
    private val headerMargin =
        context.resources.getDimensionPixelSize(R.dimen.style_base_margin_large)

    internal var onUpdated: Runnable = Runnable {}
    internal var onViewRecycled: () -> Unit = {}
    internal var today: WeatherDetailViewModel? = null

    /**
     * The returned codes must match the branches in onCreateViewHolder; an ITEM whose designCode
     * matches none of the listed codes is shown as a plain item (3).
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item.entity.type) {
            TimelineCalendarEntity2.Type.REMINDER -> 1
            TimelineCalendarEntity2.Type.PLACEHOLDER -> 2
            TimelineCalendarEntity2.Type.PROGRESS -> 8
            TimelineCalendarEntity2.Type.ITEM -> when (item.entity.designCode) {
                TimelineCalendarEntity2.NOTIFICATION_SETTINGS,
                TimelineCalendarEntity2.AGE_VERIFIED -> 3
                TimelineCalendarEntity2.PRIVACY -> 6
                TimelineCalendarEntity2.TERMS -> 7
                TimelineCalendarEntity2.INFO -> 5
                else -> 3
            }
        }
    }

    override fun onBindViewHolder(holder: BaseItemHolder, position: Int) {
        val itemView = holder.itemView
        val item = getItem(position)
        if (holder is HeaderItemHolder) {
            // Pinned header rows also get their 1-based place among pinnedItems, but only once
            // today is set; the local copy of today lets the null check hold.
            val index = pinnedItems.indexOf(item)
            val today = today
            if (index >= 0 && today != null) {
                holder.bindPinned(today, index + 1)
            }
        }
        holder.bind(item.entity, title)
        // Only a BOTTOM row is told it has no following row.
        holder.setHasNext(item.position != ItemPosition.BOTTOM)
        itemView.setBackgroundResource(
            when (item.position) {
                ItemPosition.TOP -> R.drawable.background_list_card_header
                ItemPosition.NORMAL -> R.drawable.background_list_card_middle
                ItemPosition.BOTTOM -> R.drawable.background_list_card_footer
            }
        )
        // Non-TOP rows get a margin of 0 because a recycled view may still carry the header
        // margin.
        itemView.updateLayoutParams<RecyclerView.LayoutParams> {
            topMargin = if (item.position == ItemPosition.TOP) headerMargin else 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemHolder =
        when (viewType) {
            1 -> HeaderItemHolder.create(inflater, parent)
            3 -> ItemHolder.createItem(inflater, parent, listener)
            5 -> ItemHolder.createInfoItem(inflater, parent, listener)
            6 -> ItemHolder.createPrivacyItem(inflater, parent, listener)
            7 -> TermsItemHolder.create(inflater, parent, listener)
            8 -> ProgressItemHolder.create(inflater, parent)
            else -> ViewHolderImpl.create(inflater, parent)
        }

    override fun onViewDetachedFromWindow(holder: BaseItemHolder) {
        (holder as? SwipeableItemHolder)?.onDetached()
        // Detaching also fires the onViewRecycled callback, which is separate from the per-holder
        // recycle.
        onViewRecycled()
    }

    override fun onViewAttachedToWindow(holder: BaseItemHolder) {
        (holder as? SwipeableItemHolder)?.onAttached()
    }

    override fun onViewRecycled(holder: BaseItemHolder) {
        holder.recycle()
    }

    fun resetItems() {
        visibleLimit = defaultLimit
        pinnedItems.clear()
        groupItems.clear()
        groupItems.addAll(placeholders)
        rebuildDisplayList()
    }

    fun setGroupItems(value: List<TimelineCell>) {
        groupItems.clear()
        groupItems.addAll(value.map { ListItem2(it) })
        rebuildDisplayList()
    }

    fun setPinnedItems(value: List<TimelineCell>) {
        pinnedItems.clear()
        pinnedItems.addAll(value.map { ListItem2(it) })
        rebuildDisplayList()
    }

    /**
     * The first pinned item goes first, then up to four pinned items after each group item, and
     * any leftovers go at the end. With pinned P0..P6 and groups G0 and G1 this gives P0, G0, P1,
     * P2, P3, P4, G1, P5, P6. With no pinned items the list stays empty.
     */
    private fun rebuildDisplayList() {
        val list = ArrayList<ListItem2>()
        val pinned = pinnedItems
        if (pinned.isNotEmpty()) {
            var count = 0

            for (i in 0 until pinned.size.coerceAtMost(1)) {
                list.add(pinned[count++])
            }
            for (i in groupItems) {
                list.add(i)
                for (j in 0 until (pinned.size - count).coerceAtMost(4)) {
                    list.add(pinned[count++])
                }
            }

            for (i in 0 until pinned.size - count) {
                list.add(pinned[count++])
            }
        }
        items = list
        refreshVisibleItems()
    }

    private fun refreshVisibleItems() {
        var visibleItems = items
        // With 9 items and the default limit of 7, the first 7 are kept plus the footer, giving 8
        // rows.
        if (visibleItems.size > visibleLimit) {
            visibleItems = visibleItems.subList(0, visibleLimit).plusElement(footer)
        }
        if (markEdges) {
            // position is set on the shared item objects, so every item is reset to NORMAL before
            // the new first and last are marked; a lone item ends as BOTTOM.
            for (item in visibleItems) {
                item.position = ItemPosition.NORMAL
            }
            visibleItems.firstOrNull()?.position = ItemPosition.TOP
            visibleItems.lastOrNull()?.position = ItemPosition.BOTTOM
        }
        // onUpdated runs once the new list has been committed.
        submitList(visibleItems, onUpdated)
    }
}
