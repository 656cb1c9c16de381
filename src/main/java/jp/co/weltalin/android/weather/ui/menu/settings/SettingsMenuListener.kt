package jp.co.weltalin.android.weather.ui.menu.settings

import android.content.Intent
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import jp.co.weltalin.android.weather.type1.R
import jp.co.weltalin.android.weather.ui.menu.MenuNavKey
import jp.co.weltalin.android.weather.ui.menu.MenuNavigator

/**
 * A row of the push settings page: the kinds are the app's notification channels, chosen in the
 * OS settings; the area and the conditions open their pages over this one.
 */
class SettingsMenuListener(
    private val navController: MenuNavigator,
    private val activity: FragmentActivity,
    private val fragment: Fragment,
) {
    operator fun invoke(menu: SettingsPushFragment.SettingsMenu) {
        when (menu.title) {
            R.string.settings_push_menu_switch_title -> fragment.startActivity(
                Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
            )
            R.string.settings_push_menu_area_title -> navController.open(MenuNavKey.PushArea)
            R.string.settings_push_menu_condition_title -> navController.open(MenuNavKey.PushConfiguration)
        }
    }
}
