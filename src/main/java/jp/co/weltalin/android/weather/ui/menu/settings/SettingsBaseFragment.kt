package jp.co.weltalin.android.weather.ui.menu.settings

import androidx.annotation.LayoutRes
import unnamed.BaseFragment

/** The base of the settings pages, where Hilt's generated base would stand. */
abstract class SettingsBaseFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)
