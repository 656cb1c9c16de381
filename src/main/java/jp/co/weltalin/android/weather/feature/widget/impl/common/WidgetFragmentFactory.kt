package jp.co.weltalin.android.weather.feature.widget.impl.common

import jp.co.weltalin.android.weather.feature.widget.impl.forecast.BaseWidgetConfigurationFragment

/** Makes a widget kind's configuration page for a widget ([reconfigure]: one already placed). */
interface WidgetFragmentFactory {
    fun createFragment(appWidgetId: Int, reconfigure: Boolean): BaseWidgetConfigurationFragment
}
