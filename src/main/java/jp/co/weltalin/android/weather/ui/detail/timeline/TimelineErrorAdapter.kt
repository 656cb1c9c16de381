package jp.co.weltalin.android.weather.ui.detail.timeline

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.detail.module.ModuleViews

/** The error row at the end of a page, with a retry, shown while the last fetch failed. */
class TimelineErrorAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var onRetryClick: () -> Unit = {}

    /** What failed: the server answered an error, or anything else; NONE shows no row. */
    enum class ErrorType { NONE, SERVER, OTHER }

    var errorType = ErrorType.NONE

    override fun getItemCount() = if (errorType == ErrorType.NONE) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(ModuleViews.row(context).apply { id = R.id.error_retry }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as android.widget.TextView).setText(R.string.error_retry)
        holder.itemView.setOnClickListener { onRetryClick() }
    }
}
