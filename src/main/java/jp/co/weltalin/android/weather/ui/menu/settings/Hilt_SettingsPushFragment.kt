package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.annotation.LayoutRes

/** Where Hilt's generated base of [SettingsPushFragment] would stand: injected on attach. */
abstract class Hilt_SettingsPushFragment(@LayoutRes contentLayoutId: Int) : SettingsBaseFragment(contentLayoutId)
