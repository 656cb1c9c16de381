package jp.co.weltalin.android.weather.ui.detail.disaster

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.co.weltalin.android.weather.core.common.weather.Alert
import jp.co.weltalin.android.weather.feature.log.OneAreaFragmentLogger
import jp.co.weltalin.android.weather.ui.detail.module.ModuleViews

/** The disasters in force for the area (warnings, earthquake, typhoon, tsunami), at the top of a page. */
class TopDisasterModuleAdapter(private val context: Context) :
    ListAdapter<TopDisasterItem, TopDisasterModuleAdapter.ViewHolder>(DiffCallback()) {

    var logger: OneAreaFragmentLogger? = null
    var onItemClick: (Intent) -> Unit = {}
    var onLinkClick: (Intent) -> Unit = {}
    var onMoreClick: (Intent) -> Unit = {}
    var onAlertShown: (Alert) -> Unit = {}

    class ViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(ModuleViews.row(context))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.text.text = item.title
        holder.text.setOnClickListener { item.intent?.let(onItemClick) }
        item.alert?.let(onAlertShown)
    }
}
