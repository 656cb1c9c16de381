package jp.co.weltalin.android.weather.app.widget

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import jp.co.weltalin.android.weather.app.AppGraph

/** Where Hilt's generated base would stand: fills the provider's `@Inject` members on each broadcast. */
abstract class BaseWidgetProvider : AppWidgetProvider() {
    override fun onReceive(context: Context, intent: Intent) {
        AppGraph.inject(this)
        super.onReceive(context, intent)
    }
}

typealias BaseWidgetProvider2 = BaseWidgetProvider
typealias BaseWidgetProvider4 = BaseWidgetProvider
typealias BaseRadarWidgetProvider = BaseWidgetProvider
typealias BaseGraphWidgetProvider = BaseWidgetProvider
