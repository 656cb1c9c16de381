package listener

import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentResultListener
import dialog.ChoiceDialog
import jp.co.weltalin.android.weather.ui.menu.settings.SettingsFragment

/** The theme chosen in the settings page's dialog: kept, applied to the app, shown in the list. */
class ThemeResultListener(private val fragment: SettingsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val theme = SettingsFragment.themeItems[result.getInt(ChoiceDialog.KEY_INDEX)].theme
        fragment.settingsService.setThemeSetting(theme)
        AppCompatDelegate.setDefaultNightMode(theme.nightMode)
        fragment.submitMenuList(fragment.accountRepository.isLogin())
    }
}
