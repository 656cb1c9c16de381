/*
 * Renders a four-day forecast into an app widget. update fetches the forecast for the area's
 * jisCode, and createRemoteViews picks a layout and colours from the widget's design, fills four
 * day columns and the area name, attaches a click intent and publishes the views through the
 * AppWidgetManager. A failed fetch still redraws the widget using Forecast.EMPTY, so every column
 * shows placeholders instead of stale values. Holiday lookups decide the weekday colour, and only
 * the first column can show a daytime icon.
 */
package jp.co.weltalin.android.weather.app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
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
 * context, widgetManager and widgetId go to BaseWidgetUpdater, and createRemoteViews later reads
 * them from there to build and publish the views.
 */
class Forecast4DaysUpdater(
    context: Context,
    widgetManager: AppWidgetManager,
    widgetId: Int,
    private val forecastRepository: ForecastRepository,
    private val holidayRepository: HolidayRepository,
) : BaseWidgetUpdater(context, widgetManager, widgetId) {

    /**
     * Delegates entirely to fetchForecast, so the widget is redrawn after the repository call
     * whether it succeeds or fails.
     */
    override suspend fun update(param: WidgetParam, area: Area) = fetchForecast(param, area)

    /**
     * Every WidgetStyle colour goes through here, turning a colour resource id into a colour int
     * for this context.
     */
    fun resolveColor(src: Int) =
        ContextCompat.getColor(context, src)

    /**
     * On failure the widget is redrawn with Forecast.EMPTY before the error is logged, so a failed
     * fetch still triggers an update.
     */
    suspend fun fetchForecast(param: WidgetParam, area: Area) {
        // On success the whole Forecast drives createRemoteViews, which copes with a day list
        // shorter than four entries.
        forecastRepository.forecast(area.jisCode)
            .onSuccess { forecast -> createRemoteViews(param, area, forecast) }
            .onFailure { e -> createRemoteViews(param, area, Forecast.EMPTY); ErrorLogger.log(e) }
    }

    /**
     * Holds the six view ids of one day column, so the loop below can fill each column by index.
     */
    private class ViewIds(
        val dateId: Int,
        val weekdayId: Int,
        val iconId: Int,
        val maxTempId: Int,
        val minTempId: Int,
        val precipId: Int
    )

    /**
     * Per-design settings: the layout, the text colours for plain days, for Saturday and for
     * Sunday or a holiday, and whether icons come from resolveExtendedIcon.
     */
    private class WidgetStyle(
        val layoutId: Int,
        val weekdayColor: Int,
        val saturdayColor: Int,
        val sundayColor: Int,
        val flatIcon: Boolean
    )

    /**
     * Builds a new set of views on every call and sets each column view on both the data path and
     * the placeholder path, so a missing day shows "---".
     */
    fun createRemoteViews(param: WidgetParam, area: Area, forecast: Forecast) {
        /**
         * The when is a value with no else branch, so it covers every Design; adding a design
         * stops compiling until a style is added here.
         */
        val style = when (param.design) {
            WidgetParam.Design.WHITE -> WidgetStyle(
                R.layout.widget_1_4_9,
                resolveColor(R.color.widget_flat_nw_wh_text),
                resolveColor(R.color.saturday_white),
                resolveColor(R.color.sunday_white),
                flatIcon = false
            )
            // BLACK, FLAT_WHITE and FLAT_BLACK pass one colour for all three day kinds, so
            // weekends and holidays are not highlighted in these designs.
            WidgetParam.Design.BLACK -> WidgetStyle(
                R.layout.widget_1_4_10,
                resolveColor(R.color.widget_flat_nw_bk_text),
                resolveColor(R.color.widget_flat_nw_bk_text),
                resolveColor(R.color.widget_flat_nw_bk_text),
                flatIcon = false
            )
            WidgetParam.Design.FLAT_WHITE -> WidgetStyle(
                R.layout.widget_1_4_7,
                resolveColor(R.color.widget_flat_bk_text),
                resolveColor(R.color.widget_flat_bk_text),
                resolveColor(R.color.widget_flat_bk_text),
                flatIcon = true
            )
            WidgetParam.Design.FLAT_BLACK -> WidgetStyle(
                R.layout.widget_1_4_8,
                resolveColor(R.color.widget_flat_wh_text),
                resolveColor(R.color.widget_flat_wh_text),
                resolveColor(R.color.widget_flat_wh_text),
                flatIcon = true
            )
            WidgetParam.Design.TRANSPARENT_WHITE -> WidgetStyle(
                R.layout.widget_1_4_14,
                resolveColor(R.color.widget_flat_bk_text),
                resolveColor(R.color.saturday_black2),
                resolveColor(R.color.sunday_black2),
                flatIcon = false
            )
            WidgetParam.Design.TRANSPARENT_BLACK -> WidgetStyle(
                R.layout.widget_1_4_15,
                resolveColor(R.color.widget_flat_wh_text),
                resolveColor(R.color.saturday_white),
                resolveColor(R.color.sunday_white),
                flatIcon = false
            )
        }
        /**
         * The new RemoteViews replaces the widget's earlier views as a whole once updateAppWidget
         * is called.
         */
        val remoteViews = RemoteViews(context.packageName, style.layoutId)

        /**
         * The array order fixes the mapping: column n shows forecast.day[n], and the first column
         * is treated as today.
         */
        arrayOf(
            ViewIds(
                R.id.widget_date_01,
                R.id.widget_weekday_01,
                R.id.widget_weather_icon_01,
                R.id.widget_max_temp_01,
                R.id.widget_min_temp_01,
                R.id.widget_precip_01
            ),
            ViewIds(
                R.id.widget_date_02,
                R.id.widget_weekday_02,
                R.id.widget_weather_icon_02,
                R.id.widget_max_temp_02,
                R.id.widget_min_temp_02,
                R.id.widget_precip_02
            ),
            ViewIds(
                R.id.widget_date_03,
                R.id.widget_weekday_03,
                R.id.widget_weather_icon_03,
                R.id.widget_max_temp_03,
                R.id.widget_min_temp_03,
                R.id.widget_precip_03
            ),
            ViewIds(
                R.id.widget_date_04,
                R.id.widget_weekday_04,
                R.id.widget_weather_icon_04,
                R.id.widget_max_temp_04,
                R.id.widget_min_temp_04,
                R.id.widget_precip_04
            )
        ).forEachIndexed { index, ids ->
            val info = forecast.day.getOrNull(index)
            // Only index 0 can get a daytime icon; later columns always pass false for daytime.
            val isToday = index == 0
            remoteViews.setTextByResId(ids.dateId) {
                if (info == null) {
                    text = "---"
                } else {
                    // Month and day are not zero-padded, so a date of March 5 shows as 3/5.
                    text = android.text.format.DateFormat.format("M/d", info.date)
                }
            }
            remoteViews.setTextByResId(ids.weekdayId) {
                if (info == null) {
                    text = "---"
                    // The placeholder keeps the plain weekday colour, so an empty column is never
                    // tinted.
                    textColor = style.weekdayColor
                } else {
                    text = DateUtils.weekdayText(info.date)
                    val weekday = DateUtils.dayOfWeek(info.date)
                    val isHoliday = holidayRepository.isHoliday(info.date)
                    // The Sunday-or-holiday branch is checked first, so a holiday that falls on
                    // weekday 6 gets sundayColor rather than saturdayColor.
                    when {
                        weekday == 0 || isHoliday -> textColor = style.sundayColor
                        weekday == 6 -> textColor = style.saturdayColor
                        else -> textColor = style.weekdayColor
                    }
                }
            }
            remoteViews.setImageByResId(ids.iconId) {
                if (info == null) {
                    imageResource = if (style.flatIcon) {
                        // An empty column still gets an icon, resolved from the fixed code 999
                        // through the same table the style uses for real data.
                        IconResourceTable.resolveExtendedIcon(999, false)
                    } else {
                        IconResourceTable.resolveIconOrDefault(999, 4, false)
                    }
                } else {
                    // Daytime is checked against the current clock, with fixed bounds, only when
                    // this column is today.
                    val inDayTime = isToday && Sun.isDaytime(System.currentTimeMillis(), 0L, 61200000L)
                    imageResource = if (style.flatIcon) {
                        IconResourceTable.resolveExtendedIcon(info.weatherCode, inDayTime)
                    } else {
                        IconResourceTable.resolveIconOrDefault(info.weatherCode, 4, inDayTime)
                    }
                }
            }
            remoteViews.setTextByResId(ids.maxTempId) {
                if (info == null) {
                    text = "---"
                } else {
                    // A missing max value also shows "---", so a partly filled day still renders;
                    // a value of 23 shows as "23".
                    text = info.tempMax.value?.toString() ?: "---"
                }
            }
            remoteViews.setTextByResId(ids.minTempId) {
                if (info == null) {
                    text = "---"
                } else {
                    text = info.tempMin.value?.toString() ?: "---"
                }
            }
            remoteViews.setTextByResId(ids.precipId) {
                if (info == null) {
                    text = "---"
                } else {
                    // Only the Value case of PrecipProbability produces a number; any other case,
                    // or a null inner value, falls back to "---".
                    text = (info.precipProbability as? Forecast.PrecipProbability.Value)?.value?.toString() ?: "---"
                }
            }
        }

        /**
         * The area name is set whether or not forecast data was available.
         */
        remoteViews.setTextByResId(R.id.widget_point_name) {
            text = area.name
        }

        /**
         * param.id is used as the request code, so each widget configuration gets its own
         * PendingIntent; FLAG_UPDATE_CURRENT refreshes the extras of an existing one.
         */
        val pendingIntent = PendingIntent.getActivity(
            context, param.id,
            WidgetIntentDispatcher.IntentFactory.createIntent(context, param),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(R.id.MainFrame, pendingIntent)

        /**
         * Publishing comes last, so the widget only ever receives a fully filled set of views.
         */
        widgetManager.updateAppWidget(widgetId, remoteViews)
    }
}
