package jp.co.weltalin.android.weather.app.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews
import androidx.core.content.ContextCompat
import container.AppContainer
import dateutil.DateUtils
import forecastdata.Forecast
import io.reactivex.schedulers.Schedulers
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.domain.entity.WidgetParam
import jp.co.weltalin.android.weather.domain.service.PreferenceService
import jp.co.weltalin.android.weather.domain.service.PreferenceServiceImpl
import jp.co.weltalin.android.weather.domain.service.WeatherApiService
import jp.co.weltalin.android.weather.domain.service.WeatherApiServiceImpl
import jp.co.weltalin.android.weather.domain.service.WidgetService
import jp.co.weltalin.android.weather.domain.service.WidgetServiceImpl
import jp.co.weltalin.android.weather.domain.util.NationalHolidays
import jp.co.weltalin.android.weather.type1.R
import logging.Logger
import remoteviews.applyImageInfo
import remoteviews.applyTextInfo
import weathericon.WeatherIcons

/**
 * Builds and pushes one 4-day forecast widget. Every push replaces the widget's whole RemoteViews,
 * so each slot must be set on every call.
 */
class Forecast4DaysUpdater(
    val context: Context,
    val widgetManager: AppWidgetManager,
    val widgetId: Int
) {

    /**
     * Lazy, so each service is created only on first access; UpdateWidgetTask reads preference
     * only when the widget has no area set.
     */
    val widgetService: WidgetService by lazy { WidgetServiceImpl(AppContainer.instance) }
    val preference: PreferenceService by lazy { PreferenceServiceImpl(AppContainer.instance) }
    val weatherApi: WeatherApiService by lazy { WeatherApiServiceImpl(AppContainer.instance) }

    fun resolveColor(src: Int) =
        ContextCompat.getColor(context, src)

    /**
     * The returned Disposable is dropped, so the request cannot be cancelled. With no observeOn,
     * both callbacks run on whatever thread the source emits on, and building and pushing the
     * views happens there too.
     */
    @SuppressLint("CheckResult")
    fun fetchForecast(param: WidgetParam, areaName: String, jisCode: String) {
        weatherApi.getForecast(jisCode).subscribeOn(Schedulers.io())
            .subscribe(
                { forecast ->
                    createRemoteViews(param, areaName, forecast)
                },
                { e ->
                    createRemoteViews(param, areaName, Forecast.EMPTY)
                    // The widget is redrawn with Forecast.EMPTY before the error is logged, so a
                    // failed fetch still triggers an update.
                    Logger.e(e)
            })
    }

    private class ViewIds(
        val dateId: Int,
        val weekdayId: Int,
        val iconId: Int,
        val maxTempId: Int,
        val minTempId: Int,
        val precipId: Int
    )

    private class WidgetStyle(
        val layoutId: Int,
        val weekdayColor: Int,
        val saturdayColor: Int,
        val sundayColor: Int,
        val flatIcon: Boolean
    )

    fun createRemoteViews(param: WidgetParam, areaName: String, forecast: Forecast) {
        /**
         * This when is an expression, so a new Design value won't compile until it gets a style
         * here.
         */
        val style = when (param.design) {
            WidgetParam.Design.WHITE -> WidgetStyle(
                R.layout.widget_1_4_9,
                resolveColor(R.color.widget_flat_nw_wh_text),
                resolveColor(R.color.saturday_white),
                resolveColor(R.color.sunday_white),
                flatIcon = false
            )
            // BLACK and both FLAT designs pass one color for all three slots, so weekends and
            // holidays get no distinct color.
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
        val remoteViews = RemoteViews(context.packageName, style.layoutId)

        /**
         * Slot order follows dailyForecasts. With getOrNull, fewer than four entries fill the
         * remaining slots with "---", and entries past the fourth are ignored.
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
            val info = forecast.dailyForecasts.getOrNull(index)
            // Only the first slot can get a daytime icon; every later day uses inDayTime = false.
            val isToday = index == 0
            remoteViews.applyTextInfo(ids.dateId) {
                if (info == null) {
                    it.text = "---"
                } else {
                    it.text = android.text.format.DateFormat.format("M/d", info.date)
                }
            }
            remoteViews.applyTextInfo(ids.weekdayId) {
                if (info == null) {
                    it.text = "---"
                    it.setTextColor(style.weekdayColor)
                } else {
                    it.text = DateUtils.formatDate(info.date)
                    val weekday = DateUtils.dayOfWeek(info.date)
                    val isHoliday = NationalHolidays.isHoliday(info.date)
                    // Order matters: the holiday check comes first, so a holiday on weekday 6
                    // takes the Sunday color, not the Saturday one.
                    when {
                        weekday == 0 || isHoliday -> it.setTextColor(style.sundayColor)
                        weekday == 6 -> it.setTextColor(style.saturdayColor)
                        else -> it.setTextColor(style.weekdayColor)
                    }
                }
            }
            remoteViews.applyImageInfo(ids.iconId) {
                if (info == null) {
                    it.setImageResource(
                        if (style.flatIcon) {
                            WeatherIcons.getFlatIcon(999, false)
                        } else {
                            WeatherIcons.getIcon(999, false, 4)
                        }
                    )
                } else {
                    // 61200000 ms is 17 hours, so the range passed is 0 to 17 hours.
                    val inDayTime = isToday && DateUtils.isInRangeToday(System.currentTimeMillis(), 0L, 61200000L)
                    val drawableRes = if (style.flatIcon) {
                        WeatherIcons.getFlatIcon(info.weatherCode, inDayTime)
                    } else {
                        WeatherIcons.getIcon(info.weatherCode, inDayTime, 4)
                    }
                    it.setImageResource(drawableRes)
                }
            }
            remoteViews.applyTextInfo(ids.maxTempId) {
                if (info == null) {
                    it.text = "---"
                } else {
                    it.text = info.maxTemp.text
                }
            }
            remoteViews.applyTextInfo(ids.minTempId) {
                if (info == null) {
                    it.text = "---"
                } else {
                    it.text = info.minTemp.text
                }
            }
            remoteViews.applyTextInfo(ids.precipId) {
                if (info == null) {
                    it.text = "---"
                } else {
                    it.text = info.precip.text
                }
            }
        }

        remoteViews.applyTextInfo(R.id.widget_point_name) {
            it.text = areaName
        }

        /**
         * param.id as the request code keeps each widget's PendingIntent separate.
         * FLAG_UPDATE_CURRENT overwrites the extras of an existing one with that code.
         * FLAG_IMMUTABLE is required when targeting Android 12 or later.
         */
        val pendingIntent = PendingIntent.getActivity(
            context, param.id,
            WidgetIntentDispatcher.IntentFactory.create(context, param),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(R.id.MainFrame, pendingIntent)

        widgetManager.updateAppWidget(widgetId, remoteViews)
    }
}
