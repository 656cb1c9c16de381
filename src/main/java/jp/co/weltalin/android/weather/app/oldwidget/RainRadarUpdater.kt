/*
 * Builds and pushes one home-screen widget: a header with the area's name, today's forecast and a
 * warning icon, plus a rain-radar map snapshot and a typhoon button. update starts four repository
 * fetches at once, awaits them, picks a colour Style from the widget's design, and fills a single
 * RemoteViews. Each fetch yields a Result, so a failed source only swaps its own part for dashes,
 * a hidden icon or the no-data image. The views are sent to AppWidgetManager once, after every
 * part is bound.
 */
package jp.co.weltalin.android.weather.app.oldwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import com.mapbox.common.MapboxOptions
import datetime.DateUtils
import forecastdomain.Forecast
import unnamed.Area
import jp.co.weltalin.android.weather.app.WidgetIntentDispatcher
import jp.co.weltalin.android.weather.app.widget.WidgetUtils
import jp.co.weltalin.android.weather.core.app.widget.WidgetParam as OldWidgetParam
import jp.co.weltalin.android.weather.core.common.weather.Alert
import unnamed.WidgetDestination
import jp.co.weltalin.android.weather.data.radar.map.info.MapInfoRepository
import jp.co.weltalin.android.weather.feature.widget.impl.radar.MapRange
import jp.co.weltalin.android.weather.feature.widget.impl.radar.MapStyle
import jp.co.weltalin.android.weather.feature.widget.impl.radar.RadarSnapshotCreator
import repository.DisasterRepository
import forecastdomain.ForecastRepository
import jp.co.weltalin.android.weather.type1.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import radardata.RadarState
import radarframe.RadarFrameList
import unnamed.IconResourceTable
import widget.ImageViewBinder
import widget.TextViewBinder

/**
 * Holds no state between calls beyond its injected dependencies, so update can be called again for
 * any widget id.
 */
class RainRadarUpdater(
    private val context: Context,
    private val scope: CoroutineScope,
    private val disasterRepository: DisasterRepository,
    private val forecastRepository: ForecastRepository,
    private val mapInfoRepository: MapInfoRepository,
) {

    /**
     * Suspends until all four fetches finish and, when the radar frames arrive, until the map
     * snapshot is drawn.
     */
    suspend fun update(param: OldWidgetParam, area: Area) {
        // The four tasks are started before any await so they run concurrently; they are children
        // of the injected scope, not of the caller's coroutine.
        val forecastTask = scope.async { forecastRepository.forecast(area.jisCode) }
        val alertTask = scope.async { disasterRepository.alert(area.jisCode) }
        val typhoonTask = scope.async { mapInfoRepository.getRadarLayerSet() }
        val rainTask = scope.async { mapInfoRepository.fetchRadarFrameList() }

        val forecastResult = forecastTask.await()
        val alertsResult = alertTask.await()
        val typhoonResult = typhoonTask.await()
        val analysisResult = rainTask.await()

        // Only WHITE gets the _01 resources; every other design falls back to the _00 set.
        val style = when (param.design) {
            OldWidgetParam.Design.WHITE -> Style(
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
                // The location icon appears only for the current-location area; otherwise it is
                // GONE and takes no room.
                if (area.isCurrent) {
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

            // The header, radar image and typhoon button share request code param.id but build
            // intents for three destinations: detail, radar and typhoon radar.
            setOnClickPendingIntent(
                R.id.widget_radar_header_layout,
                PendingIntent.getActivity(
                    context,
                    param.id,
                    WidgetIntentDispatcher.IntentFactory.createIntent(context, param, WidgetDestination.DETAIL),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )

            setOnClickPendingIntent(
                R.id.widget_radar_img,
                PendingIntent.getActivity(
                    context,
                    param.id,
                    WidgetIntentDispatcher.IntentFactory.createIntent(context, param, WidgetDestination.RADAR),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
            setOnClickPendingIntent(
                R.id.widget_typhoon_img,
                PendingIntent.getActivity(
                    context,
                    param.id,
                    WidgetIntentDispatcher.IntentFactory.createIntent(context, param, WidgetDestination.TYPHOON_RADAR),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )

            // Only the first day of the forecast is shown; an empty day list or a failed fetch
            // both yield null and the placeholders.
            forecastResult.onSuccess { bindForecast(this, it.day.getOrNull(0)) }.onFailure { bindForecast(this, null) }
            alertsResult.onSuccess {
                bindWarning(this, it)
            }.onFailure {
                bindWarning(this, null)
            }

            // On success the typhoon button shows only when the layer set lists at least one
            // typhoon; on failure its visibility comes from a RadarState built from an empty list.
            typhoonResult.onSuccess { setViewVisibility(R.id.widget_typhoon_img, if (it.typhoons.isNotEmpty()) View.VISIBLE else View.GONE) }.onFailure { setViewVisibility(R.id.widget_typhoon_img, if (RadarState(emptyList()).typhoons.isNotEmpty()) View.VISIBLE else View.GONE) }
            analysisResult.onSuccess { applyRadarImage(this, it, param, area) }.onFailure { bindRainError(this) }
        }
        // Nothing reaches the widget until this call, so a half-bound view is never displayed.
        AppWidgetManager.getInstance(context).updateAppWidget(param.id, views)
    }

    /**
     * Drawable and colour values for one design, resolved from resources in update.
     */
    private class Style(val borderResource: Int, val headerColor: Int, val weekColor: Int, val iconResource: Int)

    /** Today's date, weekday, weather, high, low and chance of rain; dashes without [day]. */
    private fun bindForecast(views: RemoteViews, day: Forecast.DailyForecast?) = views.apply {
        setTextViewText(R.id.widget_date, if (day == null) "--日" else DateFormat.format("d日", day.date))
        setTextViewText(R.id.widget_week, if (day == null) "--" else DateUtils.weekdayText(day.date))
        setImageViewResource(R.id.widget_weather_icon, IconResourceTable.resolveIconOrDefault(day?.weatherCode ?: 999, 4, false))
        setTextViewText(R.id.widget_max_temp, day?.tempMax?.value?.toString() ?: "---")
        setTextViewText(R.id.widget_min_temp, day?.tempMin?.value?.toString() ?: "---")
        /**
         * Only the Value kind of precipitation probability prints a number; any other kind shows
         * dashes, as a missing day does.
         */
        setTextViewText(R.id.widget_precip, (day?.precipProbability as? Forecast.PrecipProbability.Value)?.value?.toString() ?: "---")
    }

    /** The warning icon: emergencies and warnings share one, advisories have their own; hidden when none is in force. */
    private fun bindWarning(views: RemoteViews, alert: Alert?) {
        val icon = when {
            alert == null -> null
            // Emergencies and warnings outrank advisories: an alert holding both a warning and an
            // advisory gets the warning icon.
            alert.hasEmergency() || alert.hasWarning() -> R.drawable.icon_widget_warn
            alert.hasAdvisory() -> R.drawable.icon_widget_advisory
            else -> null
        }
        // With no icon the previous drawable is left in place, but the next line hides it.
        if (icon != null) views.setImageViewResource(R.id.widget_warn_img, icon)
        // INVISIBLE rather than GONE, so the header keeps the icon's space and does not shift.
        views.setViewVisibility(R.id.widget_warn_img, if (icon != null) View.VISIBLE else View.INVISIBLE)
    }

    /** The map around [area] with the rain of the radar's present frame, the widget's size less its header, its time written on it. */
    private suspend fun applyRadarImage(views: RemoteViews, frames: RadarFrameList, param: OldWidgetParam, area: Area) {
        // Frame 0 is used; a missing frame or an area whose coordinates do not parse as numbers
        // shows the error image instead.
        val frame = frames.frameAt(0)
        val latitude = area.latitude.toDoubleOrNull()
        val longitude = area.longitude.toDoubleOrNull()
        if (frame == null || latitude == null || longitude == null) return bindRainError(views)
        val density = context.resources.displayMetrics.density
        // The size is treated as pixels and divided by density below. For example, height 400 px
        // with an 80 px header at density 2 leaves 320 px, which is a 160 dp map.
        val (width, height) = WidgetUtils.calculateWidgetSize(context, AppWidgetManager.getInstance(context).getAppWidgetOptions(param.id))
        val mapHeight = height - context.resources.getDimension(R.dimen.widget_graph_header_height)
        // The access token is set before the snapshot creator is built.
        MapboxOptions.accessToken = context.getString(R.string.wr_mapbox_access_token)
        // The frame is handed to the creator before initialize and createSnapshot.
        val creator = RadarSnapshotCreator(context, density).apply { rainRadarData = frame }
        creator.initialize(if (param.design == OldWidgetParam.Design.WHITE) MapStyle.LIGHT else MapStyle.DARK)
        val bitmap = withContext(Dispatchers.Main) {
            // The height is clamped to at least 1 dp, so a header taller than the widget still
            // asks for a non-empty map; a null snapshot falls back to the error image.
            creator.createSnapshot((width / density).toInt(), (mapHeight / density).toInt().coerceAtLeast(1), MapRange.MIDDLE, longitude, latitude, 0f, 0f)
        } ?: return bindRainError(views)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 14f * density }
        // The frame's time is formatted with a Japanese year-month-day-hour-minute pattern.
        val time = DateFormat.format("yyyy年MM月dd日HH時mm分", frame.time).toString()
        // The timestamp sits at the bottom-left. x is 1% of the width, so 7.2 px on a 720 px
        // bitmap, and the baseline is raised by the descent plus 2 dp.
        val x = bitmap.width * 0.01f
        val y = bitmap.height - paint.fontMetrics.descent - 2f * density
        Canvas(bitmap).apply {
            paint.color = context.getColor(R.color.widget_radar_time_background)
            // The backing box spans the text's ascent to its descent and is 2 dp wider than the
            // text, which is drawn 1 dp in from x, giving about 1 dp of padding on each side.
            drawRect(x, y + paint.fontMetrics.ascent, x + paint.measureText(time) + 2f * density, y + paint.fontMetrics.descent, paint)
            paint.color = Color.WHITE
            drawText(time, x + density, y, paint)
        }
        // The timestamp is drawn onto the snapshot bitmap itself, so the widget receives a single
        // image.
        views.setImageViewBitmap(R.id.widget_radar_img, bitmap)
    }

    /** No radar to show: the image says so. */
    private fun bindRainError(views: RemoteViews) {
        // Only the radar image is replaced; its tap action and the rest of the header stay as
        // already bound.
        views.setImageViewResource(R.id.widget_radar_img, R.drawable.icon_widget_no_data_warn_1)
    }
}
