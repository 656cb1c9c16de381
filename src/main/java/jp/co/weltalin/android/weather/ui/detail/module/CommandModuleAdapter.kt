package jp.co.weltalin.android.weather.ui.detail.module

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.Area
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger

/** Links to the other screens for the area (radar, warnings, indexes...). */
class CommandModuleAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    data class Item(val title: String, val intent: Intent)

    data class Settings(val isEnabled: Boolean)

    var logger: OneAreaFragmentLogger? = null
    var onShown: () -> Unit = {}
    var onItemClick: (Intent) -> Unit = {}

    var items: List<Item> = emptyList()
        set(value) { field = value; notifyDataSetChanged() }
    var point: Area? = null
    var settings: Settings = Settings(true)
        set(value) { field = value; notifyDataSetChanged() }

    override fun getItemCount() = if (settings.isEnabled) items.size else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        object : RecyclerView.ViewHolder(ModuleViews.row(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        (holder.itemView as android.widget.TextView).text = item.title
        holder.itemView.setOnClickListener { onItemClick(item.intent) }
        if (position == 0) onShown()
    }
}
