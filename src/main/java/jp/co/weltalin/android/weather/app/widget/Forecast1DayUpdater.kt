/*
 * Draws a one-day forecast home-screen widget. update hands off to loadForecast, which fetches the
 * forecast for the area's jisCode and passes the result to applyForecast. applyForecast picks a
 * LayoutStyle from the widget's design. It fills date, weekday, icon, temperatures and
 * precipitation from the first daily entry, or with placeholders. Then it sets the area name and a
 * tap intent and pushes the RemoteViews through the widget manager. The holiday repository is
 * consulted only to colour the weekday label.
 */
package jp.co.weltalin.android.weather.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.text.format.DateFormat
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import datetime.DateUtils
import extension.setImageByResId
import extension.setTextByResId
import forecastdomain.Forecast
import forecastdomain.ForecastRepository
import holiday.HolidayRepository
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam
import jp.co.weltalin.android.weather.type1.R
import logging.ErrorLogger
import time.Sun
import unnamed.Area
import unnamed.IconResourceTable

/**
 * [R.layout.widget_1_1_*]を使う
 */
class Forecast1DayUpdater(
    context: Context,
    widgetManager: AppWidgetManager,
    widgetId: Int,
    private val forecastRepository: ForecastRepository,
    private val holidayRepository: HolidayRepository,
) : BaseWidgetUpdater(context, widgetManager, widgetId) {

    /**
     * Small reconfigure layout that this updater reports to its base class.
     */
    override val reconfigureLayoutId: Int = R.layout.widget_need_reconfigure_small

    /**
     * Every update goes straight to loadForecast; nothing else happens here.
     */
    override suspend fun update(param: WidgetParam, area: Area) = loadForecast(param, area)

    /**
     * Turns a colour resource into a colour int, so LayoutStyle holds values ready to pass to
     * RemoteViews.
     */
    fun resolveColor(colorRes: Int): Int =
        ContextCompat.getColor(context, colorRes)

    /**
     * On failure the widget is still redrawn with Forecast.EMPTY, then the error is logged.
     */
    suspend fun loadForecast(param: WidgetParam, area: Area) {
        // Exactly one of onSuccess and onFailure runs for a Result, so each call redraws the
        // widget once.
        forecastRepository.forecast(area.jisCode)
            .onSuccess { forecast -> applyForecast(param, area, forecast) }
            .onFailure { e -> applyForecast(param, area, Forecast.EMPTY).also { ErrorLogger.log(e) } }
    }

    fun applyForecast(
        param: WidgetParam,
        area: Area,
        forecast: Forecast
    ) {
        // Only the first day is shown; an empty day list gives null and leads to the placeholder
        // branch below.
        val dailyForecast: Forecast.DailyForecast? = forecast.day.getOrNull(0)

        // The when has no else, so it must cover every Design value. A new design constant needs
        // its own case here. Arguments are layout, normal, Saturday and Sunday colours, then the
        // flat flag that picks the icon table.
        val config = when (param.design) {
            // BLACK passes the same colour three times, as the two flat designs do, so weekends
            // and holidays are drawn in the normal text colour.
            WidgetParam.Design.BLACK -> LayoutStyle(
                R.layout.widget_1_1_10,
                resolveColor(R.color.widget_flat_nw_bk_text),
                resolveColor(R.color.widget_flat_nw_bk_text),
                resolveColor(R.color.widget_flat_nw_bk_text),
                false
            )
            // WHITE and the transparent designs get distinct Saturday and Sunday colours but keep
            // flat false, so they use the standard icon lookup.
            WidgetParam.Design.WHITE -> LayoutStyle(
                R.layout.widget_1_1_9,
                resolveColor(R.color.widget_flat_nw_wh_text),
                resolveColor(R.color.saturday_white),
                resolveColor(R.color.sunday_white),
                false
            )
            WidgetParam.Design.FLAT_WHITE -> LayoutStyle(
                R.layout.widget_1_1_7,
                resolveColor(R.color.widget_flat_bk_text),
                resolveColor(R.color.widget_flat_bk_text),
                resolveColor(R.color.widget_flat_bk_text),
                true
            )
            WidgetParam.Design.FLAT_BLACK -> LayoutStyle(
                R.layout.widget_1_1_8,
                resolveColor(R.color.widget_flat_wh_text),
                resolveColor(R.color.widget_flat_wh_text),
                resolveColor(R.color.widget_flat_wh_text),
                true
            )
            WidgetParam.Design.TRANSPARENT_WHITE -> LayoutStyle(
                R.layout.widget_1_1_14,
                resolveColor(R.color.widget_flat_bk_text),
                resolveColor(R.color.saturday_black2),
                resolveColor(R.color.sunday_black2),
                false
            )
            WidgetParam.Design.TRANSPARENT_BLACK -> LayoutStyle(
                R.layout.widget_1_1_15,
                resolveColor(R.color.widget_flat_wh_text),
                resolveColor(R.color.saturday_white),
                resolveColor(R.color.sunday_white),
                false
            )
        }
        // A fresh RemoteViews is built on each call, and updateAppWidget replaces the widget's
        // view with it. That is why both branches set the same six views.
        val rv = RemoteViews(context.packageName, config.layoutId)
        if (dailyForecast != null) {
            // Month and day without zero padding, e.g. 7 March is shown as 3/7.
            rv.setTextByResId(R.id.widget_date_01) { text = DateFormat.format("M/d", dailyForecast.date) }
            rv.setTextByResId(R.id.widget_weekday_01) {
                text = DateUtils.weekdayText(dailyForecast.date)
                // 0: 日曜日, 6: 土曜日
                val dayOfWeek = DateUtils.dayOfWeek(dailyForecast.date)
                // The holiday check is independent of the weekday, so a weekday holiday still gets
                // the Sunday colour.
                val isHoliday = holidayRepository.isHoliday(dailyForecast.date)
                when {
                    // Sunday or holiday is tested first, so a Saturday that is also a holiday gets
                    // the Sunday colour.
                    dayOfWeek == 0 || isHoliday -> textColor = config.sundayColor
                    dayOfWeek == 6 -> textColor = config.saturdayColor
                    else -> textColor = config.textColor
                }
            }
            rv.setImageByResId(R.id.widget_weather_icon_01) {
                // Day or night comes from the current clock, not from the forecast date, and
                // selects the icon variant.
                val isDaytime = Sun.isDaytime(System.currentTimeMillis(), 0L, 61200000L)

                imageResource = when {
                    config.flat -> IconResourceTable.resolveExtendedIcon(dailyForecast.weatherCode, isDaytime)
                    else -> IconResourceTable.resolveIconOrDefault(dailyForecast.weatherCode, 4, isDaytime)
                }
            }
            // A null temperature value shows --- instead of a number.
            rv.setTextByResId(R.id.widget_max_temp_01) { text = dailyForecast.tempMax.value?.toString() ?: "---" }
            rv.setTextByResId(R.id.widget_min_temp_01) { text = dailyForecast.tempMin.value?.toString() ?: "---" }
            rv.setTextByResId(R.id.widget_precip_01) {
                // Only the Value variant of precipProbability yields a number; any other variant,
                // or a null value, shows ---.
                text = (dailyForecast.precipProbability as? Forecast.PrecipProbability.Value)?.value?.toString() ?: "---"
            }
        } else {
            rv.setTextByResId(R.id.widget_date_01) {
                text = "---"
            }
            rv.setTextByResId(R.id.widget_weekday_01) {
                text = "---"
                // The colour is reset to normal text colour because there is no date to classify.
                textColor = config.textColor
            }
            rv.setImageByResId(R.id.widget_weather_icon_01) {
                imageResource = when {
                    // Same table choice as the data branch, but with a fixed code and isDaytime
                    // false, so the result does not depend on the clock.
                    config.flat -> IconResourceTable.resolveExtendedIcon(999, false)
                    else -> IconResourceTable.resolveIconOrDefault(999, 4, false)
                }
            }
            rv.setTextByResId(R.id.widget_max_temp_01) { text = "---" }
            rv.setTextByResId(R.id.widget_min_temp_01) { text = "---" }
            rv.setTextByResId(R.id.widget_precip_01) { text = "---" }
        }

        // The area name is set in both branches, including after a failed fetch.
        rv.setTextByResId(R.id.widget_point_name) { text = area.name }

        // 全体押下の画面遷移を指定
        val contentId = R.id.MainFrame
        val intent = WidgetIntentDispatcher.IntentFactory.createIntent(context, param)
        // The request code is param.id, so each widget keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes that intent's extras on every redraw.
        val pendingIntent = PendingIntent.getActivity(
            context,
            param.id,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        rv.setOnClickPendingIntent(contentId, pendingIntent)

        // Publishing is the final step; the widget on screen is unchanged until this call.
        widgetManager.updateAppWidget(widgetId, rv)
    }

    /**
     * Per-design values chosen in applyForecast. The colours are already resolved ints, and flat
     * selects the extended icon table.
     */
    class LayoutStyle(
        val layoutId: Int,
        val textColor: Int,
        val saturdayColor: Int,
        val sundayColor: Int,
        val flat: Boolean
    )
}
