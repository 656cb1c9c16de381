package jp.co.weltalin.android.weather.ui.detail.timeline

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.module.ModuleViews

/** The timeline (news) of a page or of the action sheet named [key]. */
class TimelineAdapter(
    private val context: Context,
    val key: String,
    val isPage: Boolean,
    private val onLastItemClick: (TimelineCell.LastItem) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var logger: OneAreaFragmentLogger? = null
    var onItemVisible: () -> Unit = {}
    var onLastItemVisible: () -> Unit = {}
    val itemThreshold = 3

    var items: List<TimelineCell> = emptyList()
        private set

    fun setCells(cells: List<TimelineCell>) {
        items = cells
        notifyDataSetChanged()
    }

    fun updateCells(cells: List<TimelineCell>) {
        if (cells.isNotEmpty()) setCells(cells)
    }

    fun clearItems() = setCells(emptyList())

    fun setNews(news: List<TimelineCell>) = setCells(news + items.filter { it !is TimelineCell.News })

    fun setAds(ads: List<TimelineCell>) {
        if (ads.isNotEmpty()) setCells(items + ads)
    }

    fun onError() {
        setCells(emptyList())
    }

    fun onVideoRequest(request: Any) {}

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(ModuleViews.row(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val text = holder.itemView as TextView
        when (val cell = items[position]) {
            is TimelineCell.News -> {
                text.text = cell.title
                text.setOnClickListener { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(cell.url))) }
            }
            is TimelineCell.LastItem -> {
                text.setText(R.string.more)
                text.setOnClickListener { onLastItemClick(cell) }
            }
        }
        onItemVisible()
        if (position == items.size - 1) onLastItemVisible()
    }
}
