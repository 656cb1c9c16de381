package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.recyclerview.widget.DiffUtil

/** Rows of the widget list's placed widgets: the same widget by its id, unchanged when the entry is equal. */
class PlacedWidgetDiffCallback : DiffUtil.ItemCallback<WidgetFragmentViewModel.PlacedWidgetEntry>() {
    override fun areItemsTheSame(oldItem: WidgetFragmentViewModel.PlacedWidgetEntry, newItem: WidgetFragmentViewModel.PlacedWidgetEntry) =
        oldItem.paramBuilder.id == newItem.paramBuilder.id

    override fun areContentsTheSame(oldItem: WidgetFragmentViewModel.PlacedWidgetEntry, newItem: WidgetFragmentViewModel.PlacedWidgetEntry) =
        oldItem == newItem
}
