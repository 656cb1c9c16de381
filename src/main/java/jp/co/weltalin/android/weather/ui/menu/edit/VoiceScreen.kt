package jp.co.weltalin.android.weather.ui.menu.edit

import androidx.annotation.LayoutRes
import unnamed.BaseFragment

/** The base of the area editing page, where Hilt's generated base would stand. */
abstract class VoiceScreen(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)
