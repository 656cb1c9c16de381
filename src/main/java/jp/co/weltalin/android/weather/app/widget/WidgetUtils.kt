/*
 * Maps each widget type to its provider class and converts a widget's size options into pixel
 * dimensions bounded by the screen. getComponentName looks up that map to build the ComponentName
 * for a type. calculateWidgetSize reads orientation-dependent bounds from the options bundle.
 */
package jp.co.weltalin.android.weather.app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle

import jp.co.weltalin.android.weather.core.app.widget.WidgetParam.Type
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget1_2
import jp.co.weltalin.android.weather.type1.YahooWeatherWidget1_4
import jp.co.weltalin.android.weather.type1.widget.YahooWeatherWidget2x4Graph
import jp.co.weltalin.android.weather.type1.widget.YahooWeatherWidget2x4Radar

object WidgetUtils {

    /**
     * The map is built once, on first access. A type missing from it makes getComponentName throw.
     */
    val providerMap: Lazy<Map<Type, Class<out AppWidgetProvider>>> = lazy {
        mapOf(
            Type.FORECAST_1DAY to YahooWeatherWidget::class.java,
            Type.FORECAST_2DAYS to YahooWeatherWidget1_2::class.java,
            Type.FORECAST_4DAYS to YahooWeatherWidget1_4::class.java,
            Type.RAIN_RADAR to YahooWeatherWidget2x4Radar::class.java,
            Type.TEMPERATURE_GRAPH to YahooWeatherWidget2x4Graph::class.java
        )
    }

    /**
     * ウィジェットのオプションから画面内に収まるサイズ(px)を計算する
     */
    fun calculateWidgetSize(context: Context, options: Bundle): Pair<Int, Int> {
        val isLandscape = context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

        val width: Int
        val height: Int

        // Landscape takes the max width and min height, while portrait takes the min width and max
        // height. The defaults apply only when an option is missing from the bundle.
        if (isLandscape) {
            width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, 547)
            height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 131)
        } else {
            width = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 299)
            height = options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 246)
        }

        val metrics = context.resources.displayMetrics
        // Values are dp scaled by density, then capped at the screen size. For example, at density
        // 3.0 the portrait default width of 299 becomes 897 px, which is kept if the screen is
        // 1080 px wide.
        val wPx = (width * metrics.density).toInt()
        val realWidth = if (wPx > metrics.widthPixels) metrics.widthPixels else wPx
        val hPx = (height * metrics.density).toInt()
        val realHeight = if (hPx > metrics.heightPixels) metrics.heightPixels else hPx

        return realWidth to realHeight
    }

    fun getComponentName(context: Context, type: Type): ComponentName {
        return ComponentName(context, providerMap.value[type]!!)
    }
}
