package viewutil

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import dialog.ChoiceDialog
import jp.co.weltalin.android.weather.ui.menu.settings.SettingsFragment

/** The video autoplay chosen in the settings page's dialog: kept and shown in the list. */
class VideoRequestCallback(private val fragment: SettingsFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        fragment.settingsService.setAutoPlaySetting(SettingsFragment.videoItems[result.getInt(ChoiceDialog.KEY_INDEX)].setting)
        fragment.submitMenuList(fragment.accountRepository.isLogin())
    }
}
