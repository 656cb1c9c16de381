package jp.co.weltalin.android.weather.ui.detail.timeline

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.module.ModuleViews

/** The error row at the end of a page, with a retry, shown while the last fetch failed. */
class TimelineErrorAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onRetryClick: () -> Unit = {}

    var error: Throwable? = null
        set(value) { field = value; notifyDataSetChanged() }

    override fun getItemCount() = if (error == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(ModuleViews.row(context).apply { id = R.id.error_retry }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as android.widget.TextView).setText(R.string.error_retry)
        holder.itemView.setOnClickListener { onRetryClick() }
    }
}
