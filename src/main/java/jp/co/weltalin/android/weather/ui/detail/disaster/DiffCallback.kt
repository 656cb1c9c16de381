/*
 * Compares disaster list items for DiffUtil, treating items as the same when they share a class.
 */
package jp.co.weltalin.android.weather.ui.detail.disaster

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<TopDisasterItem>() {
    override fun areItemsTheSame(oldItem: TopDisasterItem, newItem: TopDisasterItem): Boolean {
        // Class alone is the identity, so two items of one class count as one item.
        return oldItem::class == newItem::class
    }

    override fun areContentsTheSame(oldItem: TopDisasterItem, newItem: TopDisasterItem): Boolean {
        // Content is unchanged only when the items are also equal.
        return oldItem::class == newItem::class && oldItem == newItem
    }
}
