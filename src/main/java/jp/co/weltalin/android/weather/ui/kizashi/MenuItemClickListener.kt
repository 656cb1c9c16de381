package jp.co.weltalin.android.weather.ui.kizashi

import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator
import jp.co.weltalin.android.weather.ui.menu.settings.SettingsFragment
import shortcut.ShortcutHelper

/** A row of the settings page: its page opens over the settings, or its choice dialog; the shortcut row pins the radar's. */
class MenuItemClickListener(private val fragment: SettingsFragment, private val navController: MenuNavigator) {
    fun onMenuItemClick(menu: SettingsFragment.SettingsMenu) {
        when (menu.title) {
            R.string.settings_menu_push_title -> navController.open(MenuNavKey.SettingsPush)
            R.string.settings_menu_widget_title -> navController.open(MenuNavKey.Widget)
            R.string.settings_menu_old_widget_title -> navController.open(MenuNavKey.OldWidget)
            R.string.settings_menu_quick_tool_title -> navController.open(MenuNavKey.QuickTool)
            R.string.settings_menu_link_area_title -> navController.open(MenuNavKey.LinkArea)
            R.string.settings_menu_shortcut_title -> ShortcutHelper.requestPinShortcut(fragment.requireContext())
            R.string.settings_menu_theme_title -> fragment.showThemeDialog()
            R.string.settings_menu_video_title -> fragment.showVideoDialog()
        }
    }
}
