/*
 * Fills a two-day forecast widget for one widgetId. updateForecast fetches the forecast for the
 * area's jisCode from forecastRepository. createRemoteViews turns that result, or Forecast.EMPTY
 * on failure, into a RemoteViews tree and pushes it through widgetManager. The WidgetParam design
 * picks a Style2 that holds the layout, the weekday, Saturday and Sunday text colours, and the
 * icon family. Each of the two day slots is bound through its own ViewIds set, and
 * holidayRepository decides the holiday colouring. context, widgetManager and widgetId are handed
 * to BaseWidgetUpdater and read back from it.
 */
package jp.co.weltalin.android.weather.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.text.format.DateFormat
import android.widget.RemoteViews
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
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

internal class Forecast2DaysUpdater(
    context: Context,
    widgetManager: AppWidgetManager,
    widgetId: Int,
    private val forecastRepository: ForecastRepository,
    private val holidayRepository: HolidayRepository,
) : BaseWidgetUpdater(context, widgetManager, widgetId) {

    /**
     * Delegates straight to updateForecast, so update and updateForecast render the same way.
     */
    override suspend fun update(param: WidgetParam, area: Area) = updateForecast(param, area)

    private fun resolveColor(@ColorRes color: Int): Int {
        return ContextCompat.getColor(context, color)
    }

    /**
     * On failure the widget is still redrawn with Forecast.EMPTY, so a failed fetch does not leave
     * the widget untouched.
     */
    suspend fun updateForecast(param: WidgetParam, area: Area) {
        // The repository returns a Result, so exactly one branch runs. On failure the error is
        // logged only after the empty widget has been drawn.
        forecastRepository.forecast(area.jisCode)
            .onSuccess { createRemoteViews(param, area, it) }
            .onFailure { createRemoteViews(param, area, Forecast.EMPTY); ErrorLogger.log(it) }
    }

    private fun createRemoteViews(param: WidgetParam, area: Area, forecast: Forecast) {
        // BLACK, FLAT_WHITE and FLAT_BLACK pass one colour for all three slots, so weekends are
        // not highlighted. WHITE, TRANSPARENT_WHITE and TRANSPARENT_BLACK use distinct Saturday
        // and Sunday colours. Only FLAT_WHITE and FLAT_BLACK set flatStyle, which switches to the
        // extended icon set.
        val style = when (param.design) {
            WidgetParam.Design.BLACK -> Style2(
                R.layout.widget_1_2_10,
                resolveColor(R.color.widget_flat_nw_bk_text),
                resolveColor(R.color.widget_flat_nw_bk_text),
                resolveColor(R.color.widget_flat_nw_bk_text),
                false
            )
            WidgetParam.Design.WHITE -> Style2(
                R.layout.widget_1_2_9,
                resolveColor(R.color.widget_flat_nw_wh_text),
                resolveColor(R.color.saturday_white),
                resolveColor(R.color.sunday_white),
                false
            )
            WidgetParam.Design.FLAT_WHITE -> Style2(
                R.layout.widget_1_2_7,
                resolveColor(R.color.widget_flat_bk_text),
                resolveColor(R.color.widget_flat_bk_text),
                resolveColor(R.color.widget_flat_bk_text),
                true
            )
            WidgetParam.Design.FLAT_BLACK -> Style2(
                R.layout.widget_1_2_8,
                resolveColor(R.color.widget_flat_wh_text),
                resolveColor(R.color.widget_flat_wh_text),
                resolveColor(R.color.widget_flat_wh_text),
                true
            )
            WidgetParam.Design.TRANSPARENT_WHITE -> Style2(
                R.layout.widget_1_2_14,
                resolveColor(R.color.widget_flat_bk_text),
                resolveColor(R.color.saturday_black2),
                resolveColor(R.color.sunday_black2),
                false
            )
            WidgetParam.Design.TRANSPARENT_BLACK -> Style2(
                R.layout.widget_1_2_15,
                resolveColor(R.color.widget_flat_wh_text),
                resolveColor(R.color.saturday_white),
                resolveColor(R.color.sunday_white),
                false
            )
        }

        // A new RemoteViews is built on each call, so every slot has to be filled on both the data
        // branch and the placeholder branch.
        val remoteViews = RemoteViews(context.packageName, style.layoutId)

        // Array order decides which forecast day lands in which views: index 0 is the first slot,
        // which is treated as today, and index 1 is the second.
        val viewIdsHolder = arrayOf(
            ViewIds(R.id.widget_date_01, R.id.widget_weekday_01, R.id.widget_weather_icon_01, R.id.widget_max_temp_01, R.id.widget_min_temp_01, R.id.widget_precip_01),
            ViewIds(R.id.widget_date_02, R.id.widget_weekday_02, R.id.widget_weather_icon_02, R.id.widget_max_temp_02, R.id.widget_min_temp_02, R.id.widget_precip_02)
        )

        // getOrNull lets a forecast with fewer than two days fall into the placeholder branch
        // instead of throwing. With Forecast.EMPTY both slots show dashes if its day list is
        // empty; with one day, slot 0 gets data and slot 1 gets dashes.
        viewIdsHolder.withIndex().forEach { (uiIndex, viewIds) ->
            val day = forecast.day.getOrNull(uiIndex)

            // デフォルトでは本日, 明日
            val isToday = uiIndex == 0

            if (day != null) {
                // The "M/d" pattern gives an unpadded month and day, e.g. 3/5 rather than 03/05.
                remoteViews.setTextByResId(viewIds.dateId) { text = DateFormat.format("M/d", day.date) }
                remoteViews.setTextByResId(viewIds.weekdayId) {
                    text = DateUtils.weekdayText(day.date)
                    val dayOfWeek = DateUtils.dayOfWeek(day.date)
                    val isHoliday = holidayRepository.isHoliday(day.date)
                    // 0: 日曜, 6: 土曜
                    when {
                        // The holiday test comes first, so a holiday that falls on a Saturday
                        // still gets the Sunday colour.
                        dayOfWeek == 0 || isHoliday -> textColor = style.sundayColor
                        dayOfWeek == 6 -> textColor = style.saturdayColor
                        else -> textColor = style.weekdayColor
                    }
                }
                // Later slots always pass false. The window end given to Sun.isDaytime is 17 * 60
                // * 60 * 1000 = 61,200,000 ms.
                remoteViews.setImageByResId(viewIds.weatherIconId) {
                    // 本日のみ 0時〜17時 を昼として扱う
                    val isNowDaylight = if (isToday) Sun.isDaytime(
                        System.currentTimeMillis(), 0L, 17 * 60 * 60 * 1000L
                    ) else false
                    // The choice of icon resolver follows the style's flatStyle flag; the non-flat
                    // resolver takes an extra argument of 4.
                    imageResource = if (style.flatStyle) {
                        IconResourceTable.resolveExtendedIcon(day.weatherCode, isNowDaylight)
                    } else {
                        IconResourceTable.resolveIconOrDefault(day.weatherCode, 4, isNowDaylight)
                    }
                }
                // A null temperature shows "---" instead of the text "null".
                remoteViews.setTextByResId(viewIds.maxTempId) { text = day.tempMax.value?.toString() ?: "---" }
                remoteViews.setTextByResId(viewIds.minTempId) { text = day.tempMin.value?.toString() ?: "---" }
                remoteViews.setTextByResId(viewIds.precipId) {
                    // Only the Value subtype carries a number. Any other PrecipProbability
                    // subtype, or a null value inside Value, shows "---".
                    text = (day.precipProbability as? Forecast.PrecipProbability.Value)?.value?.toString() ?: "---"
                }
            } else {
                // Placeholder branch: every view in the slot is reset to dashes, and the weekday
                // colour is reset to the plain weekday colour. The icon is resolved from code 999
                // with daylight off, using the same resolver family as the chosen style.
                remoteViews.setTextByResId(viewIds.dateId) { text = "---" }
                remoteViews.setTextByResId(viewIds.weekdayId) { text = "---"; textColor = style.weekdayColor }
                remoteViews.setImageByResId(viewIds.weatherIconId) {
                    imageResource = if (style.flatStyle) {
                        IconResourceTable.resolveExtendedIcon(999, false)
                    } else {
                        IconResourceTable.resolveIconOrDefault(999, 4, false)
                    }
                }
                remoteViews.setTextByResId(viewIds.maxTempId) { text = "---" }
                remoteViews.setTextByResId(viewIds.minTempId) { text = "---" }
                remoteViews.setTextByResId(viewIds.precipId) { text = "---" }
            }
        }

        // The area name is set once for the whole widget, on both the success path and the
        // Forecast.EMPTY path.
        remoteViews.setTextByResId(R.id.widget_point_name) { text = area.name }

        // タップ -> アプリ起動
        remoteViews.setOnClickPendingIntent(
            R.id.MainFrame, WidgetIntentDispatcher.IntentFactory.createIntent(context, param).run {
                // param.id is the request code, so each widget gets its own PendingIntent.
                // FLAG_UPDATE_CURRENT replaces the extras of an existing intent with the same id.
                // FLAG_IMMUTABLE meets the Android 12 rule that every PendingIntent declares its
                // mutability.
                PendingIntent.getActivity(
                    context, param.id, this, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
        )

        // Nothing reaches the home screen until this call; the setters above only record actions
        // into remoteViews.
        widgetManager.updateAppWidget(widgetId, remoteViews)
    }

    /**
     * Per-design rendering settings. The colours are already resolved ints, not resource ids.
     */
    private class Style2(
        @LayoutRes val layoutId: Int,
        @ColorInt val weekdayColor: Int,
        @ColorInt val saturdayColor: Int,
        @ColorInt val sundayColor: Int,
        val flatStyle: Boolean
    )

    /**
     * The six view ids of one day slot, in the order the loop fills them.
     */
    private class ViewIds(
        @IdRes val dateId: Int,
        @IdRes val weekdayId: Int,
        @IdRes val weatherIconId: Int,
        @IdRes val maxTempId: Int,
        @IdRes val minTempId: Int,
        @IdRes val precipId: Int
    )
}
