package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.recyclerview.widget.DiffUtil

/** The widget page's placed widgets: the same widget by its id, the same row by its contents. */
class PlacedWidgetDiffCallback : DiffUtil.ItemCallback<WidgetFragmentViewModel.PlacedWidgetEntry>() {
    override fun areItemsTheSame(oldItem: WidgetFragmentViewModel.PlacedWidgetEntry, newItem: WidgetFragmentViewModel.PlacedWidgetEntry) =
        oldItem.paramBuilder.id == newItem.paramBuilder.id

    override fun areContentsTheSame(oldItem: WidgetFragmentViewModel.PlacedWidgetEntry, newItem: WidgetFragmentViewModel.PlacedWidgetEntry) =
        oldItem == newItem
}
