package jp.co.weltalin.android.weather.ui.widget

import unnamed.BaseComponentActivity

/** The base of the widget configuration screens: injected and given ViewModels by the app's graph. */
abstract class BaseWidgetActivity : BaseComponentActivity()
