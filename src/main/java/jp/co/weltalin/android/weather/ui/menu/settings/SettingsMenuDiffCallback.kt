package jp.co.weltalin.android.weather.ui.menu.settings

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** A settings row (of the settings page or the push page) is the same row when its title is; its content when all of it is. */
class SettingsMenuDiffCallback<T : Any> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T) = titleOf(oldItem) == titleOf(newItem)

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T) = oldItem == newItem

    private fun titleOf(item: T): Any = when (item) {
        is SettingsFragment.SettingsMenu -> item.title
        is SettingsPushFragment.SettingsMenu -> item.title
        else -> item
    }
}
