package jp.co.weltalin.android.weather.ui.util

import androidx.recyclerview.widget.DiffUtil

/** A list adapter's item callback from its two tests: the same item, and the same contents. */
fun <T : Any> diffItemCallback(
    areItemsTheSame: (oldItem: T, newItem: T) -> Boolean,
    areContentsTheSame: (oldItem: T, newItem: T) -> Boolean,
) = object : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = areItemsTheSame(oldItem, newItem)
    override fun areContentsTheSame(oldItem: T, newItem: T) = areContentsTheSame(oldItem, newItem)
}
