package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.recyclerview.widget.DiffUtil

/** A push conditions row is the same row when its kind is; its content when its texts and state are. */
class PushDiffCallback : DiffUtil.ItemCallback<PushConfigurationFragment.Push>() {
    override fun areItemsTheSame(oldItem: PushConfigurationFragment.Push, newItem: PushConfigurationFragment.Push) =
        oldItem.config.key == newItem.config.key

    override fun areContentsTheSame(oldItem: PushConfigurationFragment.Push, newItem: PushConfigurationFragment.Push) =
        oldItem.description == newItem.description && oldItem.config.isEnabled == newItem.config.isEnabled
}
