package jp.co.weltalin.android.weather.feature.widget.manage

import android.content.Context
import androidx.glance.appwidget.updateAll
import unnamed.RadarWidgetState
import unnamed.WidgetHost
import unnamed.WeatherGlanceWidget
import unnamed.WidgetUpdater2
import unnamed.WeugcWidgetState

/** The Glance widgets built, as the configuration change finds them. */
object WidgetClassResolver {
    /** A change of the device's configuration (dark mode, ...): each placed widget is drawn again. */
    suspend fun onConfigurationChanged(context: Context) {
        WidgetHost().updateAll(context)
        WidgetUpdater2().updateAll(context)
        WeatherGlanceWidget().updateAll(context)
        RadarWidgetState().updateAll(context)
        WeugcWidgetState().updateAll(context)
    }
}
