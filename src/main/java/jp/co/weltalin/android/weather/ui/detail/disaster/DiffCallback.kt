package jp.co.weltalin.android.weather.ui.detail.disaster

import androidx.recyclerview.widget.DiffUtil

class DiffCallback : DiffUtil.ItemCallback<DisasterModuleItem>() {
    override fun areItemsTheSame(oldItem: DisasterModuleItem, newItem: DisasterModuleItem): Boolean {
        // Identity is the class alone, so a changed item of the same class updates in place
        // instead of being replaced.
        return oldItem::class == newItem::class
    }

    override fun areContentsTheSame(oldItem: DisasterModuleItem, newItem: DisasterModuleItem): Boolean {
        return oldItem::class == newItem::class && oldItem == newItem
    }
}
