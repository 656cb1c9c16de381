package jp.co.weltalin.android.weather.feature.widget.log

import jp.co.weltalin.android.weather.feature.widget.manage.WidgetType

/** The widget kind as the logs name it: the setting page's mode, the first part of a widget's tag. */
fun WidgetType.toLogMode(): String = name.lowercase()
