package jp.co.weltalin.android.weather.app.oldwidget

import android.app.PendingIntent
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import unnamed.Area
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.core.app.oldwidget.OldWidgetParam
import jp.co.weltalin.android.weather.core.app.router.WidgetDestination
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.data.weather.disaster.DisasterRepository
import jp.co.weltalin.android.weather.data.weather.forecast.ForecastRepository
import jp.co.weltalin.android.weather.type1.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import radar.RadarState
import warning.ClickAlertListener
import widget.ImageViewBinder
import widget.RainbandController
import widget.TextViewBinder

class RainRadarUpdater(
    private val context: Context,
    private val scope: CoroutineScope,
    private val disasterRepository: DisasterRepository,
    private val forecastRepository: ForecastRepository,
    private val mapInfoRepository: MapInfoRepository,
) {

    suspend fun update(param: OldWidgetParam, area: Area) {
        // All four fetches start before any await, so they run concurrently and the total wait is
        // the slowest fetch, not the sum. They belong to `scope`, not to the caller's coroutine.
        val forecastTask = scope.async { forecastRepository.fetchForecast(area.code) }
        val alertTask = scope.async { disasterRepository.fetchAlert(area.code) }
        val typhoonTask = scope.async { mapInfoRepository.fetchTyphoon() }
        val rainTask = scope.async { mapInfoRepository.fetchRainInfo() }

        // Each result is handled on its own further down, so one failed fetch only changes its own
        // part of the widget.
        val forecastResult = forecastTask.await()
        val alertsResult = alertTask.await()
        val typhoonResult = typhoonTask.await()
        val analysisResult = rainTask.await()

        // Any design other than DESIGN_01 falls back to the 00 resources.
        val style = when (param.design) {
            OldWidgetParam.Design.DESIGN_01 -> Style(
                borderResource = R.drawable.bg_widget_radar_frame_01,
                headerColor = context.getColor(R.color.widget_background_01),
                weekColor = context.getColor(R.color.widget_week_base_color_01),
                iconResource = R.drawable.icon_widget_current_01,
            )
            else -> Style(
                borderResource = R.drawable.bg_widget_radar_frame_00,
                headerColor = context.getColor(R.color.widget_background_00),
                weekColor = context.getColor(R.color.widget_week_base_color_00),
                iconResource = R.drawable.icon_widget_current_00,
            )
        }

        val views = RemoteViews(context.packageName, R.layout.widget_2_4_radar).apply {
            setInt(R.id.widget_radar_header_layout, "setBackgroundColor", style.headerColor)
            setInt(R.id.widget_radar_radius_border, "setBackgroundResource", style.borderResource)
            TextViewBinder(this, R.id.widget_point_name).apply {
                setText(area.name)
                setTextColor(style.weekColor)
            }
            ImageViewBinder(this, R.id.widget_current_img).apply {
                // The current-location icon appears only for the current-location area. Otherwise
                // the view is GONE, so it takes no space.
                if (area.isCurrentLocation) {
                    setImageResource(style.iconResource)
                    setVisibility(View.VISIBLE)
                } else {
                    setVisibility(View.GONE)
                }
            }

            TextViewBinder(this, R.id.widget_date).setTextColor(style.weekColor)
            TextViewBinder(this, R.id.widget_week).setTextColor(style.weekColor)
            TextViewBinder(this, R.id.widget_week_left).setTextColor(style.weekColor)
            TextViewBinder(this, R.id.widget_week_right).setTextColor(style.weekColor)
            TextViewBinder(this, R.id.widget_separate).setTextColor(style.weekColor)
            TextViewBinder(this, R.id.widget_precip).setTextColor(style.weekColor)
            TextViewBinder(this, R.id.widget_precip_unit).setTextColor(style.weekColor)

            // All three click targets use `param.appWidgetId` as the request code. They remain
            // separate PendingIntents only if the created intents differ in action, data or
            // component, because extras alone do not distinguish them. With FLAG_UPDATE_CURRENT, a
            // matching intent replaces the extras of the earlier one.
            setOnClickPendingIntent(
                R.id.widget_radar_header_layout,
                PendingIntent.getActivity(
                    context,
                    param.appWidgetId,
                    WidgetIntentDispatcher.createIntent(context, param, area, WidgetDestination.DETAIL),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )

            setOnClickPendingIntent(
                R.id.widget_radar_img,
                PendingIntent.getActivity(
                    context,
                    param.appWidgetId,
                    WidgetIntentDispatcher.createIntent(context, param, area, WidgetDestination.RAIN_RADAR),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            setOnClickPendingIntent(
                R.id.widget_typhoon_img,
                PendingIntent.getActivity(
                    context,
                    param.appWidgetId,
                    WidgetIntentDispatcher.createIntent(context, param, area, WidgetDestination.TYPHOON_RADAR),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )

            // A failed fetch and an empty `days` list both bind `null`, because `getOrNull(0)`
            // returns `null` on an empty list.
            forecastResult.onSuccess { bindForecast(this, it.days.getOrNull(0)) }.onFailure { bindForecast(this, null) }
            alertsResult.onSuccess {
                RainbandController.bindWarning(this, R.id.widget_warn_img, ClickAlertListener(it, 1))
            }.onFailure {
                RainbandController.bindWarning(this, R.id.widget_warn_img, ClickAlertListener(null, 1))
            }

            // On failure the visibility comes from the empty radar state's typhoon list. The image
            // is shown only if that list is not empty.
            typhoonResult.onSuccess { setViewVisibility(R.id.widget_typhoon_img, if (it.typhoons.isNotEmpty()) View.VISIBLE else View.GONE) }.onFailure { setViewVisibility(R.id.widget_typhoon_img, if (RadarState.EMPTY.typhoons.isNotEmpty()) View.VISIBLE else View.GONE) }
            // If the rain fetch fails, the error state is bound instead of a radar image.
            analysisResult.onSuccess { applyRadarImage(this, it, area.radarKey, area.radarTime) }.onFailure { bindRainError(this) }
        }
    }
}
