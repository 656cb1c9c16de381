package jp.co.weltalin.android.weather.ui.detail.module

import androidx.recyclerview.widget.DiffUtil

/** Rows of the hourly list are the same row when of the same kind at the same time. */
class ViewDataDiffCallback : DiffUtil.ItemCallback<HourlyForecastListAdapter.ViewData>() {
    override fun areItemsTheSame(oldItem: HourlyForecastListAdapter.ViewData, newItem: HourlyForecastListAdapter.ViewData) =
        oldItem.type == newItem.type && oldItem.time == newItem.time

    override fun areContentsTheSame(oldItem: HourlyForecastListAdapter.ViewData, newItem: HourlyForecastListAdapter.ViewData) =
        oldItem == newItem
}
