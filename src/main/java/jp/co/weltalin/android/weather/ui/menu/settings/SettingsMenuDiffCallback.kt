package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.recyclerview.widget.DiffUtil

/** A settings row is the same row when its title is; its content when all of it is. */
class SettingsMenuDiffCallback : DiffUtil.ItemCallback<SettingsFragment.SettingsMenu>() {
    override fun areItemsTheSame(oldItem: SettingsFragment.SettingsMenu, newItem: SettingsFragment.SettingsMenu) = oldItem.title == newItem.title
    override fun areContentsTheSame(oldItem: SettingsFragment.SettingsMenu, newItem: SettingsFragment.SettingsMenu) = oldItem == newItem
}
