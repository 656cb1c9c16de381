package jp.co.weltalin.android.weather.ui.widget

import androidx.annotation.LayoutRes

/** The base of the widget configuration pages: injected and given ViewModels by the app's graph. */
abstract class BaseWidgetFragment(@LayoutRes contentLayoutId: Int) : unnamed.BaseFragment(contentLayoutId)

typealias BaseFragment = unnamed.BaseFragment
